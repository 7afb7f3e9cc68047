/*
 * Profile screen contract: the view supplies its form as a UserVo and shows loading, the returned
 * user or a login error, or moves to the index.
 */
package com.bravalio.raincredit.view.contract.account;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.view.vo.UserVo;

public interface UserProfileView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserVo getUserVo();

    void showUser(User newUser);

    void goToIndex();

    void showLoginError();

}
