package com.bravalio.raincredit.view.contract.account;

import com.bravalio.raincredit.model.bean.sys.User;

/**
 * Password step of registration and reset: the view supplies the phone, its checked code, the new
 * password and the channel; the new user returns through showUser.
 */
public interface PasswordSettingView {
    void showUser(User user);
    void showMessage(String message);
    String getPassword();
    /**
     * The code the previous screen already checked; this step sends it again together with the new
     * password.
     */
    String getCode();
    String getPhone();
    String getChannelId();
    void showLoading();
    void hideLoading();
    void goToLogin();
    void showError();
    /**
     * The account tests expect registration to end in goToGuide and a password reset to end in
     * goToLogin.
     */
    void goToGuide();
}
