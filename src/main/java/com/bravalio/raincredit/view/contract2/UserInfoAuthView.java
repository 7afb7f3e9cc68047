/*
 * Verification screen contract: the view supplies its user info plus separate bank and call
 * request parameters, receives an address for each through setters, and shows a distinct error for
 * bank, user info and call failures.
 */
package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthBankParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthCallParams;
import com.bravalio.raincredit.view.vo.UserInfoVo;

public interface UserInfoAuthView {

    void setAuthBankUrl(String url);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    void showUserInfo(UserInfoVo userInfoVo);

    UserInfoAuthBankParams getAuthBankParams();

    UserInfoAuthCallParams getAuthCallParams();

    void showAuthBankError();

    void showUserInfoError();

    void showAuthCallError();

    void setCallRecordUrl(String url);

    void showMessage(String msg);

}
