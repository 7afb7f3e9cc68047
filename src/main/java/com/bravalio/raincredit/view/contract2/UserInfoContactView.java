/*
 * Contact step: the view supplies its form, shows loaded info or a load failure.
 */
package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.view.vo.UserInfoVo;

public interface UserInfoContactView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void showUserInfo(UserInfoVo userInfoVo);

    void showLoadError();

}
