/*
 * Collects a new password twice and asks the presenter to reset the password or to register,
 * depending on the pageRequestCode extra. onCreate reads the phone, code and pageRequestCode
 * extras before initView binds the widgets and initData installs the watchers and the click
 * handler, so those fields are set before any listener can run. Each watcher stores its text and a
 * validity flag, then calls updateDoneButton, which enables Done only when both flags are true.
 * The presenter reads the password, phone, code and channel id back through the getters, and
 * drives the screen through showUser, the loading methods, goToLogin and goToGuide.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.PasswordSettingPresenter;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.PasswordSettingView;

public class PasswordSettingActivity extends BaseActivity implements PasswordSettingView {

    EditText pwdInput;
    TextWatcher pwdWatcher;
    /**
     * Last text seen by the password watcher; null until the first edit, which the Done handler
     * covers with TextUtils.isEmpty.
     */
    String pwdText;
    /**
     * True while the password is 6 to 16 characters long; updateDoneButton reads it together with
     * confirmValid.
     */
    boolean pwdValid;

    EditText confirmInput;
    TextWatcher confirmWatcher;
    String confirmText;
    boolean confirmValid;

    Button doneButton;

    /**
     * Filled from the launching intent in onCreate and handed back unchanged through getPhone and
     * getCode; either is null if its extra is absent.
     */
    String phone;
    String code;

    PasswordSettingPresenter passwordPresenter;

    /**
     * Defaults to 0 when the extra is missing, which sends Done down the register branch.
     */
    int pageRequestCode;

    @Override
    protected BasePresenter createPresenter() {
        // Returns the same instance that newPresenter keeps in passwordPresenter, so the field and
        // the returned presenter are one object.
        return newPresenter();
    }

    @Override
    public void showUser(User user) {
        // Persists the user the presenter delivers and copies its completion flag into the static
        // RcApp.infoCompleted.
        AppHelper.saveUser(this, user);
        RcApp.infoCompleted = user.isInfoCompleted();
    }

    @Override
    public void showMessage(String message) {
        AppHelper.showToast(this, message);
    }

    private void updateDoneButton() {
        // The null check keeps this harmless if a call comes before initView has bound the button.
        if (doneButton != null) {
            if (pwdValid && confirmValid) {
                doneButton.setEnabled(true);
            } else {
                doneButton.setEnabled(false);
            }
        }
    }

    @Override
    protected void initView() {
        pwdInput = (EditText) findViewById(R.id.et_aps_pwd);
        confirmInput = (EditText) findViewById(R.id.et_aps_pwd_confirm);
        doneButton = (Button) findViewById(R.id.btn_aps_done);
    }

    @Override
    protected void initData() {
        pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwdText = s.toString();
                // The range is inclusive: 6 and 16 characters pass, 5 and 17 fail. The flag is
                // kept so the button reflects both fields after every edit.
                if (s.length() >= 6 && s.length() <= 16) {
                    pwdValid = true;
                } else {
                    pwdValid = false;
                }
                updateDoneButton();
            }
        };
        pwdInput.addTextChangedListener(pwdWatcher);

        confirmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmText = s.toString();
                // Same inclusive 6 to 16 rule, checked on its own; whether the two entries match
                // is left to the Done handler.
                if (s.length() >= 6 && s.length() <= 16) {
                    confirmValid = true;
                } else {
                    confirmValid = false;
                }
                updateDoneButton();
            }
        };
        confirmInput.addTextChangedListener(confirmWatcher);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on click unless checkNetwork2 returns true.
                if (checkNetwork2(getBaseContext())) {
                    // A field that is empty or was never edited, so its text is still null, shows
                    // the length hint instead of submitting.
                    if (!TextUtils.isEmpty(pwdText) && !TextUtils.isEmpty(confirmText)) {
                        if (pwdText.length() < 6 || pwdText.length() > 16) {
                            AppHelper.showToast(getBaseContext(), getString(R.string.password_tips2));
                        }
                        if (confirmText.length() < 6 || confirmText.length() > 16) {
                            AppHelper.showToast(getBaseContext(), getString(R.string.password_tips2));
                        }
                        // Only matching entries reach the presenter; typing abc123 and then abc124
                        // shows the mismatch hint.
                        if (!confirmText.equals(pwdText)) {
                            AppHelper.showToast(getBaseContext(), getString(R.string.password_tips1));
                        } else {
                            // 10002: opened from the password retrieval screen
                            if (10002 == pageRequestCode) {
                                passwordPresenter.resetPassword();
                            } else {
                                passwordPresenter.register();
                            }
                        }
                    } else {
                        AppHelper.showToast(getBaseContext(), getString(R.string.password_tips2));
                    }
                }
            }
        });
    }

    protected PasswordSettingPresenter newPresenter() {
        passwordPresenter = new PasswordSettingPresenter(this);
        return passwordPresenter;
    }

    @Override
    public String getPassword() {
        // Reads the live field rather than pwdText; both hold the same text, because the watcher
        // updates pwdText on every change.
        return pwdInput != null ? pwdInput.getText().toString() : "";
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getChannelId() {
        String tdChanelId = AppHelper.getStringPref("KEY_TD_CHANNEL_ID", this);
        // Falls back to the literal app_android when the stored preference is null or empty.
        return TextUtils.isEmpty(tdChanelId) ? "app_android" : tdChanelId;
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
    public void goToLogin() {
        // Finishing after the launch removes this screen from the back stack, so Back from the
        // login screen does not return here.
        startActivity(new Intent(getBaseContext(), LoginActivity.class));
        this.finish();
    }

    @Override
    public void showError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }

    @Override
    public void goToGuide() {
        startActivity(new Intent(getBaseContext(), GuideActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        // A missing pageRequestCode extra reads as 0, which selects registration.
        pageRequestCode = this.getIntent().getIntExtra("pageRequestCode", 0);
        code = this.getIntent().getStringExtra("code");
        phone = this.getIntent().getStringExtra("phone");
        initView();
        initData();
        initTopBarLeft();
    }
}
