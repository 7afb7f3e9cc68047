package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Screen contract for saving user info; the save outcome arrives through showSaveResult before
 * finishStep goes on.
 */
public interface UserInfoView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showMessage(String msg);

    void finishStep();

    void showLoading();

    UserInfoVo getUserInfoVo();

    void hideLoading();

    void showSaveError();

}
