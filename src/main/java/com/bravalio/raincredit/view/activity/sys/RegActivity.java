/*
 * Handles the first registration step. The user enters a phone number, requests an SMS code, types
 * a six-character code and accepts the agreement; Next then asks the presenter to check the code.
 * The phone watcher, the code watcher and the checkbox each set one flag and call
 * updateNextButton, which enables Next only when all three flags hold. The presenter reads the
 * input back through getPhone, getCode and getVCodeVo. On success it calls goToPasswordSetting,
 * which opens PasswordSettingActivity without a pageRequestCode, so that screen registers.
 * onCreate runs initView before initData because the listeners attach to views bound there.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.VerificationCodePresenter;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.SmsCodeView;
import com.bravalio.raincredit.view.vo.VCodeVo;
import com.bravalio.raincredit.view.widget.CountDownTimerButton;
import com.bravalio.raincredit.view.widget.LinkSpan;

public class RegActivity extends BaseActivity implements SmsCodeView {

    EditText phoneInput;
    TextWatcher phoneWatcher;
    /**
     * phone follows every edit and starts empty, so getVCodeVo never sends null for it.
     */
    String phone = "";

    EditText codeInput;
    TextWatcher codeWatcher;
    /**
     * Written only when the code field reaches exactly six characters, so it keeps the last
     * six-character entry.
     */
    String code = "";
    CountDownTimerButton countDownTimer;
    TextView loginLink;

    Button resendButton;
    Button nextButton;

    LinearLayout tipLayout;
    TextView tipText;

    TextView policyText;
    TextView privacyText;
    CheckBox agreeBox;

    boolean phoneValid = false;
    boolean codeValid = false;
    /**
     * Starts true, so Next does not wait on the checkbox until it is toggled; from then on the
     * listener mirrors its state.
     */
    boolean agreed = true;

    VerificationCodePresenter regPresenter;

    VCodeVo vCodeVo;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void goToPasswordSetting(String phone, String token) {
        Intent intent = new Intent(this, PasswordSettingActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", token);
        startActivity(intent);
    }

    private void initCountDown() {
        String btnText = getResources().getString(R.string.vc_btn_resend);
        // resendButton must already be bound here, which is why initView calls initCountDown after
        // the findViewById calls.
        countDownTimer = new CountDownTimerButton(this, resendButton, btnText, 10000, 1000);
    }

    private void initAgreementLinks() {
        // The span given by 7 and 11 in the reg_tips1 text is drawn in rc_btn_blue and made
        // clickable; a click opens an HTML page in HtmlViewActivity through the url extra.
        SpannableStringBuilder policyBuilder = HighlightUtils.getInstance()
                .highlight(this, policyText, R.string.reg_tips1,
                        getResources().getColor(R.color.rc_btn_blue), 7, 11, new LinkSpan.LinkClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(), HtmlViewActivity.class);
                                intent.putExtra("url", "https://m.lender.example/static/html/intimity_app.html");
                                startActivity(intent);
                            }
                        });
        policyText.setText(policyBuilder);
        // A transparent highlight color hides the tint a TextView draws behind a link while it is
        // pressed.
        policyText.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Same pattern for the reg_tips2 text, with the span 1 to 5 and a different page.
        SpannableStringBuilder privacyBuilder = HighlightUtils.getInstance()
                .highlight(this, privacyText, R.string.reg_tips2,
                        getResources().getColor(R.color.rc_btn_blue), 1, 5, new LinkSpan.LinkClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getBaseContext(), HtmlViewActivity.class);
                                intent.putExtra("url", "https://m.lender.example/static/html/useClause_app.html");
                                startActivity(intent);
                            }
                        });
        privacyText.setText(privacyBuilder);
        privacyText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void updateNextButton() {
        // All three conditions must hold, and any watcher or the checkbox can switch the button
        // off again.
        if (phoneValid && codeValid && agreed) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        initTopBar(this, this.getString(R.string.reg_title1), null, false);
        setLeftVisible(false);

        nextButton = (Button) findViewById(R.id.btn_als_next);
        policyText = (TextView) findViewById(R.id.txt_ars_tips1);
        privacyText = (TextView) findViewById(R.id.txt_ars_tips2);

        phoneInput = (EditText) findViewById(R.id.et_ars_phone_num);
        agreeBox = (CheckBox) findViewById(R.id.cb_ar_agree);

        codeInput = (EditText) findViewById(R.id.et_ars_code);
        resendButton = (Button) findViewById(R.id.btn_ars_resend);

        loginLink = (TextView) findViewById(R.id.txt_areg_login);
        tipLayout = (LinearLayout) findViewById(R.id.mod_areg_tip);
        tipText = (TextView) findViewById(R.id.txt_avc_tip);

        // Both helpers use views bound above, so they run last.
        initAgreementLinks();
        initCountDown();
    }

    @Override
    public void showError(String message) {
        AppHelper.showToast(this, message);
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
                phone = s.toString();
                // Validation runs only at exactly 11 characters. On an invalid number, the error
                // shows and Next is disabled before the early return.
                if (s.toString().length() == 11) {
                    phoneValid = regPresenter.isPhoneValid(s.toString());
                    if (!phoneValid) {
                        showPhoneError();
                        updateNextButton();
                        return;
                    }
                } else {
                    // Any other length, such as 10 or 12 digits, marks the phone invalid without a
                    // toast.
                    phoneValid = false;
                }
                updateNextButton();
            }
        };
        phoneInput.addTextChangedListener(phoneWatcher);

        agreeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                updateNextButton();
            }
        });

        codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting one digit from 123456 clears codeValid but leaves code
                // holding 123456.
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
                // Without network nothing happens; with an invalid phone the countdown is not
                // started and only the phone toast appears.
                if (checkNetwork2(getBaseContext())) {
                    if (phoneValid) {
                        // The countdown is started before the request and does not depend on its
                        // outcome.
                        countDownTimer.start();
                        regPresenter.requestVerificationCode();
                    } else {
                        showPhoneError();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No further checks run here; the click relies on updateNextButton having enabled
                // the button.
                regPresenter.checkVerificationCode();
            }
        });

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin();
            }
        });
    }

    @Override
    public void showSendTip(String phone) {
        tipLayout.setVisibility(View.VISIBLE);
        // txt_send_tip is a format string, and the phone passed by the presenter fills its
        // placeholder.
        String tip = String.format(getString(R.string.txt_send_tip), phone);
        tipText.setText(tip);


    }

    protected VerificationCodePresenter newPresenter() {
        regPresenter = new VerificationCodePresenter(this);
        return regPresenter;
    }

    @Override
    public String getPhone() {
        // Reads the field directly, while getVCodeVo uses the phone field kept by the watcher;
        // after any edit both hold the same text.
        return phoneInput != null ? phoneInput.getText().toString() : "";
    }

    @Override
    public String getCode() {
        // Returns whatever is typed, of any length, whereas getVCodeVo sends the last
        // six-character value kept in code.
        return codeInput != null ? codeInput.getText().toString() : "";
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void goToLogin() {
        // Unlike PasswordSettingActivity.goToLogin, this does not finish, so Back returns here.
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void showPhoneError() {
        AppHelper.showToast(this, this.getResources().getString(R.string.tips_error_phone));
    }

    @Override
    public void hideSendTip() {
        // INVISIBLE keeps the tip's space in the layout, so the form does not shift when the tip
        // reappears.
        tipLayout.setVisibility(View.INVISIBLE);

        String tip = String.format(getString(R.string.txt_send_tip), phone);
        tipText.setText("");
    }

    @Override
    public VCodeVo getVCodeVo() {
        // A new object is built on each call and replaces the one stored in vCodeVo.
        vCodeVo = new VCodeVo();
        // The user id comes from stored app data, not from this form.
        vCodeVo.setUserId(AppHelper.getUserId(this));
        vCodeVo.setPhone(phone);
        vCodeVo.setCode(code);
        vCodeVo.setCategoryCode(XydNetConfig.VCODE_TYPE_REG);
        return vCodeVo;
    }

    @Override
    public void showWrongCode() {
        AppHelper.showToast(this, this.getResources().getString(R.string.error_msg_check_vcode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is always set, because onCreate calls initView, which calls
        // initCountDown.
        countDownTimer.cancel();
    }

    @Override
    public void showSendFailed() {
        AppHelper.showToast(this, this.getResources().getString(R.string.error_msg_vcode_get));
    }

    @Override
    public void showCheckFailed() {
        AppHelper.showToast(this, this.getResources().getString(R.string.error_msg_vcode_check));
    }
}
