package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Screen contract for editing user info with an OCR step; the set methods take ids to store in the
 * view's state.
 */
public interface UserInfoEditView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showMessage(String msg);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    User getLoginUser();

    /**
     * Identity values read from the view, used together with getUser to fill requests.
     */
    String getIdCardNo();

    String getName();

    String getPhone();

    void setIndustryId(long id);

    void setUserId(long id);

    void setCityId(long id);

    void setAreaId(long id);

    void setLoanId(long id);

    void setProductId(long id);

    /**
     * Receives fields read by OCR, started through startOcr, so the form can be filled from them.
     */
    void showOcrInfo(UserOcrInfo userOcrInfo);

    void showAddress(String address);

    void showEmail(String email);

    void showPhone(String phone);

    void startOcr();

    void submitInfo();

    void finishEdit();

}
