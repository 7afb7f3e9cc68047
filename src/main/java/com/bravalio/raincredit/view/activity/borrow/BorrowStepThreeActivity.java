/*
 * Signs the loan contract with a verification code requested for the phone number passed in the
 * intent. onCreate stores the loan number and the phone. loadData binds the views, builds a
 * ten-second resend countdown, shows the phone tip and requests the first code at once. Tapping
 * sign copies the typed code into verifyCode before asking the presenter to sign, so
 * getSignContractParams carries that code. goToResult opens BorrowResultActivity with the loan
 * number and then calls RcApp.finishPrimaryActivities, and onDestroy cancels the countdown if it
 * was built.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowStepThreePresenter;
import com.bravalio.raincredit.net.xutils.request.borrow.SignContractParams;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract.borrow.SignContractView;
import com.bravalio.raincredit.view.widget.CountDownTimerButton;

public class BorrowStepThreeActivity extends BaseV1Activity implements View.OnClickListener, SignContractView {

    BorrowStepThreePresenter borrowStepThreePresenter;

    TextView tipText;
    Button signButton;
    Button resendButton;
    EditText codeEdit;
    CountDownTimerButton resendTimer;

    /**
     * Both come from intent extras in onCreate; a missing phone extra makes phone null, which
     * showTipText treats like an empty one.
     */
    String loanNumber;
    String phone = "";
    String verifyCode = "";
    boolean codeSent = false;

    /**
     * 10 * 1000 ms in total with 1000 ms ticks gives a ten-step countdown on resendButton; it must
     * be built before sendCode, which starts it.
     */
    private void initResendTimer() {
        String btnText = getResources().getString(R.string.vc_btn_resend);
        resendTimer = new CountDownTimerButton(this, resendButton, btnText, 10 * 1000L, 1000L);
    }

    private void showTipText() {
        // TextUtils.isEmpty covers both null and empty; otherwise the tip is formatted with the
        // phone, and the numbers 12 and 27 go to HighlightUtils.highlight along with the blue
        // color.
        if (!TextUtils.isEmpty(phone)) {
            String tip = String.format(getResources().getString(R.string.vc_tips), "+86-" + phone);
            SpannableStringBuilder highlightText = HighlightUtils.getInstance().highlight(this, tip, getResources().getColor(R.color.rc_font_blue), 12, 10 + 17);
            tipText.setText(highlightText);
        } else {
            AppHelper.showToast(this, "未获取到手机号码和验证码");
        }
    }

    /**
     * Requests a new code and starts the countdown in one step, both on load and on resend;
     * resendTimer must already exist.
     */
    private void sendCode() {
        borrowStepThreePresenter.requestVerificationCode();
        resendTimer.start();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBorrowStepThreePresenter();
    }

    protected BorrowStepThreePresenter createBorrowStepThreePresenter() {
        borrowStepThreePresenter = new BorrowStepThreePresenter(this);
        return borrowStepThreePresenter;
    }

    @Override
    public void showMessage(String text) {
        AppHelper.showToast(this, text);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public long getCurrentUserId() {
        return AppHelper.getUserId(this);
    }

    @Override
    public String getLoanNumber() {
        return loanNumber;
    }

    @Override
    public void showContractUrl(String url) {

    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * verifyCode is set in onClick just before signContract, so these params carry the code typed
     * at that tap.
     */
    @Override
    public SignContractParams getSignContractParams() {
        SignContractParams params = new SignContractParams();
        params.setUserId(AppHelper.getUserId(this));
        params.setLoanNumber(loanNumber);
        params.setVerifycode(verifyCode);
        return params;
    }

    @Override
    public void goToResult() {
        // The result screen is started before RcApp.finishPrimaryActivities is called, and it gets
        // the same loan number this screen received.
        Intent intent = new Intent(this, BorrowResultActivity.class);
        intent.putExtra("loanNumber", loanNumber);
        startActivity(intent);
        RcApp.finishPrimaryActivities();
    }

    @Override
    public void showSendTip() {
        tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignError() {
        AppHelper.showToast(this, getString(R.string.error_msg_borrow_s3_sign));
    }

    @Override
    public void showSysError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_borrow_step_three);
        tipText = (TextView) findViewById(R.id.txt_absth_tip);
        signButton = (Button) findViewById(R.id.btn_absth_sign);
        resendButton = (Button) findViewById(R.id.btn_absth_resend);
        codeEdit = (EditText) findViewById(R.id.et_absth_code);

        initResendTimer();
        showTipText();
        initServicePhone(this);
        setUpViews();
        setUpTopBarListener();

        // The first code is requested as soon as the screen loads, after initResendTimer has
        // created the countdown that sendCode starts.
        sendCode();
    }

    @Override
    protected void setUpViews() {
        signButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_absth_sign:
                // An empty code shows a toast and sends nothing; resend goes through sendCode,
                // which restarts the countdown.
                if (checkNetwork(getBaseContext())) {
                    verifyCode = codeEdit.getText().toString();
                    if (TextUtils.isEmpty(verifyCode)) {
                        AppHelper.showToast(this, getString(R.string.error_msg_borrow_s3_sign_vcode));
                    } else {
                        borrowStepThreePresenter.signContract();
                    }
                }
                break;
            case R.id.btn_absth_resend:
                if (checkNetwork(getBaseContext())) {
                    sendCode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RcApp.primaryActivities.add(this);
        // Registers itself in primaryActivities before calling RcApp.finishSecondaryActivities,
        // then reads the extras ahead of loading.
        RcApp.finishSecondaryActivities();
        loanNumber = getIntent().getStringExtra("loanNumber");
        phone = getIntent().getStringExtra("phone");
        loadIfNetworkAvailable(this);
    }

    /**
     * The timer exists only once the screen has loaded, so an offline start has none to cancel.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
