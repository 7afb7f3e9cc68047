package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Saved bank card info: loaded values arrive via showUserInfo, a failed load via showLoadError.
 */
public interface UserInfoBasicView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void showUserInfo(UserInfoVo userInfoVo);

    void showLoadError();

}
