/*
 * Handles the first step of password recovery, with the same phone-and-code flow as registration
 * but no agreement checkbox. The watchers set phoneValid and codeValid, and Next is enabled only
 * when both are true. Resend, given network and a valid phone, starts the countdown and asks
 * ResetPasswordPresenter to send a code. Next asks the presenter to check the code; on success
 * goToPasswordSetting opens PasswordSettingActivity with request code 10002, which makes that
 * screen reset the password instead of registering. getVCodeVo tags each request with the
 * find-password category, and onCreate calls initView before initData because the listeners need
 * the bound views.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.ResetPasswordPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.SmsCodeRetryView;
import com.bravalio.raincredit.view.vo.VCodeVo;
import com.bravalio.raincredit.view.widget.CountDownTimerButton;

public class RetrievePasswordActivity extends BaseActivity implements SmsCodeRetryView {

    EditText phoneInput;
    TextWatcher phoneWatcher;
    /**
     * Written by the watcher on every edit and again by getPhone; getVCodeVo sends this stored
     * value.
     */
    String phone;

    EditText codeInput;
    TextWatcher codeWatcher;
    /**
     * Written only when the field reaches six characters, so it stays null until a full code has
     * been typed once.
     */
    String code;
    Button resendButton;
    CountDownTimerButton countDownTimer;

    LinearLayout tipLayout;
    TextView tipText;

    Button nextButton;

    boolean phoneValid = false;
    boolean codeValid = false;

    ResetPasswordPresenter passwordPresenter;

    private void initCountDown() {
        String btnText = getResources().getString(R.string.vc_btn_resend);
        // Needs resendButton, so initView calls initCountDown after binding the buttons.
        countDownTimer = new CountDownTimerButton(this, resendButton, btnText, 10000, 1000);
    }

    private void updateNextButton() {
        // Only two conditions here; this screen has no agreement condition.
        if (phoneValid && codeValid) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMessage(String message) {
        AppHelper.showToast(this, message);
    }

    @Override
    public void goToPasswordSetting(String phone, String token) {
        Intent intent = new Intent(this, PasswordSettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", token);
        // PasswordSettingActivity reads this extra to choose resetPassword, and
        // startActivityForResult is given the same number 10002 as its request code.
        intent.putExtra("pageRequestCode", 10002);
        startActivityForResult(intent, 10002);
    }

    @Override
    protected void initView() {
        phoneInput = (EditText) findViewById(R.id.et_arp_phone_num);
        codeInput = (EditText) findViewById(R.id.et_avc_code);
        resendButton = (Button) findViewById(R.id.btn_avc_resend);
        nextButton = (Button) findViewById(R.id.btn_arp_next);

        tipLayout = (LinearLayout) findViewById(R.id.mod_areg_tip);
        tipText = (TextView) findViewById(R.id.txt_avc_tip);

        initCountDown();
    }

    @Override
    public void showSendTip(String phone) {
        tipLayout.setVisibility(View.VISIBLE);
        String tip = String.format(getString(R.string.txt_send_tip), phone);
        tipText.setText(tip);
    }

    @Override
    protected void initData() {
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before validation, so the value getVCodeVo sends is the latest text.
                phone = s.toString();
                // Validates only at exactly 11 characters. An invalid number disables Next and
                // returns.
                if (s.toString().length() == 11) {
                    phoneValid = passwordPresenter.isPhoneValid(s.toString());
                    if (!phoneValid) {
                        showPhoneError();
                        updateNextButton();
                        return;
                    }
                } else {
                    // Any length other than 11 clears the flag without a toast.
                    phoneValid = false;
                }
                updateNextButton();
            }
        };
        phoneInput.addTextChangedListener(phoneWatcher);

        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12345 leaves codeValid false and code unchanged.
                if (s.toString().length() == 6) {
                    code = s.toString();
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                updateNextButton();
            }
        };
        codeInput.addTextChangedListener(codeWatcher);

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkNetwork2(getBaseContext())) {
                    if (phoneValid) {
                        // The countdown starts before the request and does not depend on its
                        // outcome.
                        countDownTimer.start();
                        passwordPresenter.requestVerificationCode();
                    } else {
                        showPhoneError();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No checks here; the click relies on updateNextButton having enabled the button.
                passwordPresenter.checkVerificationCode();
            }
        });
    }

    protected ResetPasswordPresenter newPresenter() {
        passwordPresenter = new ResetPasswordPresenter(this);
        return passwordPresenter;
    }

    @Override
    public String getPhone() {
        // Refreshes the stored phone from the field as a side effect before returning it.
        phone = phoneInput.getText().toString();
        return phone != null ? phone : "";
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void hideSendTip() {
        // INVISIBLE keeps the tip's space in the layout, so the form does not move when the tip is
        // hidden.
        tipLayout.setVisibility(View.INVISIBLE);

        String tip = String.format(getString(R.string.txt_send_tip), phone);
        tipText.setText("");
    }

    @Override
    public VCodeVo getVCodeVo() {
        // Unlike the registration screen, this object is local and is not kept in a field.
        VCodeVo vCodeVo = new VCodeVo();
        vCodeVo.setUserId(AppHelper.getUserId(this));
        vCodeVo.setPhone(phone);
        vCodeVo.setCode(code);
        // The category is what separates this request from a registration request built the same
        // way.
        vCodeVo.setCategoryCode(XydNetConfig.VCODE_TYPE_FIND_PWD);

        return vCodeVo;
    }

    @Override
    public void showWrongCode() {
        AppHelper.showToast(this, this.getResources().getString(R.string.error_msg_check_vcode));
    }

    @Override
    public void showSysError() {
        AppHelper.showToast(this, this.getResources().getString(R.string.error_msg_sys));
    }

    public void showPhoneError() {
        AppHelper.showToast(this, this.getResources().getString(R.string.tips_error_phone));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        initView();
        initData();
        initTopBarLeft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is always set, because onCreate calls initView, which calls
        // initCountDown.
        countDownTimer.cancel();
    }
}
