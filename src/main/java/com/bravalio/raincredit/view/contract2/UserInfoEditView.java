package com.bravalio.raincredit.view.contract2;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * Screen contract for the ID step: the three ID photos are uploaded, shown and read by OCR, then
 * the identity is saved.
 */
public interface UserInfoEditView {

    void showSaveResult(UserInfoSaveResult saveResult);

    void showFrontImage(String url);

    void showLoading();

    void hideLoading();

    UserInfoVo getUserInfoVo();

    User getLoginUser();

    /**
     * Local paths of the photos to upload.
     */
    String getFrontImagePath();

    String getReverseImagePath();

    String getHandImagePath();

    void setHandStatus(long id);

    void setFrontImageId(long id);

    void setFrontStatus(long id);

    void setReverseStatus(long id);

    void setReverseImageId(long id);

    void setHandImageId(long id);

    /**
     * Receives the fields read by OCR, so the form can be filled from them.
     */
    void showOcrInfo(UserOcrInfo userOcrInfo);

    void showReverseImage(String url);

    void showMessage(String msg);

    void showHandImage(String url);

    void goToNextStep();

    void showUploadError();

    void showSaveError();

}
