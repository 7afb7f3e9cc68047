package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Basic user info step: loads values via showUserInfo, submits them via submitUserInfo.
 */
public interface UserInfoBasicView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void showUserInfo(UserInfoVo userInfoVo);

    void submitUserInfo();

}
