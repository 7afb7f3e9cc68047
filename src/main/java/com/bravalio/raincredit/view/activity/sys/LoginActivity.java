/*
 * Runs the phone-and-password login screen against a LoginPresenter. The presenter reads the typed
 * values through getUserVo and reports back through the UserProfileView callbacks. Two text
 * watchers keep phoneValid and passwordValid up to date and enable the login button only when both
 * are true. A click on the button calls presenter.login only if checkNetwork2 passes. A returned
 * user is saved in AppHelper storage and its info-completed flag in both RcApp and storage, and
 * goToIndex replaces this screen with the index. The forgot-password link opens a popup whose
 * find-password choice opens RetrievePasswordActivity.
 */
package com.bravalio.raincredit.view.activity.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.account.LoginPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.UserProfileView;
import com.bravalio.raincredit.view.popupwindow.LoginPopupWindow;
import com.bravalio.raincredit.view.vo.UserVo;

public class LoginActivity extends BaseActivity implements UserProfileView {

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    public void showUser(User user) {
        // The user must be non-null here, since isInfoCompleted is called on it.
        AppHelper.saveUser(getBaseContext(),user);
        RcApp.infoCompleted = user.isInfoCompleted();
        AppHelper.saveUserInfoCompleted(getBaseContext(),user.isInfoCompleted());

    }

    @Override
    public void showMessage(String msg) {
        AppHelper.showToast(getBaseContext(),msg);
    }

    EditText phoneEdit;
    EditText passwordEdit;
    Button loginButton;

    TextView registerText;
    TextView forgetPasswordText;
    LinearLayout forgetPasswordLayout,registerLayout;


    /**
     * The counter starts at zero for each new instance of the screen.
     */
    int loginAttempts = 0;

    LoginPopupWindow popup;
    LoginPopupWindow.LoginPopupListener popupCallback;

    @Override
    protected void initView() {
        initTopBar(this,getString(R.string.login_title1), null,false);
        setLeftVisible(false);
        phoneEdit = (EditText) findViewById(R.id.et_la_phone_num);
        passwordEdit = (EditText) findViewById(R.id.et_la_password);
        loginButton = (Button) findViewById(R.id.btn_al_login);
        registerText = (TextView) findViewById(R.id.txt_al_reg);
        forgetPasswordText = (TextView) findViewById(R.id.txt_al_forget_passwrod);
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.lmod_al_forget_passwrod);
        registerLayout = (LinearLayout) findViewById(R.id.lmod_al_reg);
        // Built here so the popup already exists when initData wires the forgot-password click.
        initPopup();
    }

    private void initPopup(){
        popup = new LoginPopupWindow(this);
        popupCallback = new LoginPopupWindow.LoginPopupListener() {
            @Override
            public void onFindPwd() {
                goToRetrievePassword();
                if(popup!=null){
                    popup.dismiss();
                }
            }

            @Override
            public void onCancel() {
                popup.dismiss();
            }
        };
        popup.setListener(popupCallback);
    }

    /**
     * Both flags start false and are set only by the text watchers. The button is disabled on the
     * first edit that leaves either field invalid.
     */
    boolean phoneValid = false;
    boolean passwordValid = false;

    /**
     * Acts only when the input method is active for one of the two fields. It then moves focus to
     * the clicked view, hides the keyboard using the focused window's token, and returns true;
     * otherwise it returns false.
     */
    private boolean hideKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager.isActive(phoneEdit)
                || inputMethodManager.isActive(passwordEdit)){
            view.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkNetwork2(getBaseContext())){
                    presenter.login();
                }
            }
        });
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRegister();
            }
        });
        forgetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is closed before the popup appears over the layout.
                hideKeyboard(view);
                if(popup!=null){
                    popup.show(view);
                }
            }
        });
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation runs only at exactly 11 characters. Any other length clears
                // phoneValid and disables the button. An invalid 11-character number shows an
                // error and disables the button too.
                if (editable.length() == 11) {
                    // Whether the number is valid is decided by the presenter.
                    phoneValid = presenter.isPhoneNumValid();
                    if(!phoneValid){
                        showPhoneError();
                        loginButton.setEnabled(false);
                    }else if(phoneValid&&passwordValid){
                        loginButton.setEnabled(true);
                    }
                }else{
                    phoneValid = false;
                    loginButton.setEnabled(false);
                }
            }
        };
        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Valid lengths run from 6 to 16 inclusive. With a valid phone number, a
                // 6-character password enables the button, while 5 or 17 characters disable it.
                if(editable.length()>=6&&editable.length()<=16){
                    passwordValid = true;
                    if(!passwordValid){
                        showPasswordError();
                    }else if(passwordValid&&phoneValid){
                        loginButton.setEnabled(true);
                    }
                }else{
                    passwordValid = false;
                    loginButton.setEnabled(false);
                }
            }
        };
        passwordEdit.addTextChangedListener(passwordWatcher);

    }

    LoginPresenter presenter;

    protected LoginPresenter initPresenter(){
        // The presenter gets the application context rather than this activity.
        presenter = new LoginPresenter(getApplicationContext(),this);
        return presenter;
    }

    TextWatcher phoneWatcher;
    TextWatcher passwordWatcher;


    @Override
    public UserVo getUserVo() {
        // Built fresh from the current field text on each call, without trimming, so spaces are
        // passed on as typed.
        UserVo userVo = new UserVo();
        userVo.setUserPhoneNum(phoneEdit.getText().toString());
        userVo.setUserPwd(passwordEdit.getText().toString());
        return userVo;
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void goToRegister() {
        startActivity(new Intent(this,RegActivity.class));
    }

    public void goToRetrievePassword() {
        startActivity(new Intent(this,RetrievePasswordActivity.class));
    }

    @Override
    public void goToIndex() {
        // Finishing this screen means that pressing back on the index does not return to login.
        startActivity(new Intent(this,IndexActivity.class));
        finish();
    }

    @Override
    public void showLoginError() {
        AppHelper.showToast(getBaseContext(),getString(R.string.error_msg_login));
    }



    public void showPhoneError() {
        AppHelper.showToast(this,getResources().getString(R.string.tips_error_phone));
    }
    public void showPasswordError() {
        AppHelper.showToast(this,getResources().getString(R.string.tips_error_pwd));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView finds its views, and initView must run before
        // initData, which uses those views and the popup.
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }
}
