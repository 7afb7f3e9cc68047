/*
 * Screen for entering a verification code sent to a phone number. onCreate reads the "phone",
 * "code" and "fromFlag" extras and the resources. initView then shows the tip with the number and
 * builds the resend countdown, and initData wires the input and the buttons. The next button is
 * enabled only while the input holds exactly six characters; pressing it calls the presenter, and
 * the refresh callback shows a loading indicator. onDestroy cancels the countdown.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.VerificationCodeViewPresenter;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.RefreshView;
import com.bravalio.raincredit.view.widget.CountDownTimerButton;

/**
 * 验证码输入页面
 */
public class VerificationCodeViewActivity extends BaseActivity implements RefreshView {

    TextView tipText;
    EditText codeEdit;
    CountDownTimerButton countDownButton;
    TextWatcher textWatcher;
    Button nextButton;
    Button resendButton;

    VerificationCodeViewPresenter presenter;

    Resources resources;
    /**
     * Starts empty but is replaced in onCreate by getStringExtra, which gives null when the extra
     * is absent; showTips uses TextUtils.isEmpty, so both cases fall back to the sample number.
     */
    String phoneNumber="";
    String verifyCode="";
    int sourceFlag =0;

    private void initCountDown() {
        String text = resources.getString(R.string.vc_btn_resend);
        // A 60 s countdown ticking every 1 s on the resend button, labelled with the resend text;
        // it needs resendButton and resources, so it runs after findViewById and after onCreate
        // sets resources.
        countDownButton = new CountDownTimerButton(this,resendButton,text,60*1000,1000);
    }

    private void showTips() {
        if(!TextUtils.isEmpty(phoneNumber)) {
            // The number is shown with a "+86-" prefix; the highlight covers fixed character
            // offsets 12 to 27 of the formatted text, whatever the number's length.
            String tips = String.format(getResources().getString(R.string.vc_tips),"+86-"+phoneNumber);
            SpannableStringBuilder ssb = HighlightUtils.getInstance().highlight(this,tips,getResources().getColor(R.color.rc_font_blue),12,27);
            tipText.setText(ssb);
        }
        else {
            // Without a number, a fixed sample number fills the same tip so the text is still
            // complete.
            String tips = String.format(getResources().getString(R.string.vc_tips),"+86-13000000000");
            SpannableStringBuilder ssb = HighlightUtils.getInstance().highlight(this,tips,getResources().getColor(R.color.rc_font_blue),12,27);
            tipText.setText(ssb);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVerificationCodeViewPresenter();
    }

    @Override
    protected void initView() {

        tipText = (TextView) findViewById(R.id.txt_avc_tip);
        codeEdit = (EditText) findViewById(R.id.et_avc_code);
        nextButton = (Button) findViewById(R.id.btn_avc_next);
        resendButton = (Button) findViewById(R.id.btn_avc_resend);

        showTips();
        initCountDown();
    }

    @Override
    protected void initData() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable next; 5 or 7 characters disable it. Until the
                // first edit the button keeps the state set in the layout.
                if(s.toString().length()==6) {
                    nextButton.setEnabled(true);
                }
                else {
                    nextButton.setEnabled(false);
                }
            }
        };

        codeEdit.addTextChangedListener(textWatcher);

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownButton.start();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides what follows; refresh below is this view's callback and
                // only shows a loading indicator.
                presenter.refreshView();
            }
        });

    }

    protected VerificationCodeViewPresenter createVerificationCodeViewPresenter() {
        presenter = new VerificationCodeViewPresenter(this);
        return presenter;
    }

    @Override
    public void refresh() {
        showLoading(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        // Resources and extras are read before initView, because showTips uses phoneNumber and
        // initCountDown uses resources.
        resources = this.getResources();
        phoneNumber = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");
        sourceFlag = getIntent().getIntExtra("fromFlag",0);

        initView();
        initData();
        initTopBarLeft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the activity is gone;
        // initView always builds countDownButton from onCreate, so it is set by this point.
        countDownButton.cancel();
    }
}
