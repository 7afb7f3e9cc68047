package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthBankParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthCallParams;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Contract for authorising bank and call records; each kind has its own request parameters and its
 * own result text.
 */
public interface UserInfoAuthView {

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void showUserInfo(UserInfoVo userInfoVo);

    UserInfoAuthBankParams getAuthBankParams();

    UserInfoAuthCallParams getAuthCallParams();

    /**
     * startAuth begins the flow, submitAuth sends it and finishAuth ends it.
     */
    void startAuth();

    void submitAuth();

    void finishAuth();

    void showBankInfo(String bankInfo);

    void showCallInfo(String callInfo);

}
