/*
 * Uploads the three ID photos (front, reverse and hand-held) and commits the identity step. Each
 * upload passes the logged-in user's id and a local image path to UserInfoBiz. On success the view
 * stores the returned file id and shows the image through the signed address that XydRequest
 * builds from it. The shared UploadResult handles failures and sends recognised fields to
 * showOcrInfo, or null when recognition fails. commitIdInfo sends the view's UserInfoVo and, on
 * success, opens the next step.
 */
package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.model.biz.credit.IUserInfoBiz;
import com.bravalio.raincredit.model.biz.credit.impl.UserInfoBiz;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.view.contract2.UserInfoEditView;

/**
 * 身份信息：证件照片上传和提交
 */
public class IdCardPresenter extends BasePresenter<UserInfoEditView> {
    /**
     * The view that every upload and save callback reports to.
     */
    UserInfoEditView view;
    IUserInfoBiz userInfoBiz;

    public IdCardPresenter(UserInfoEditView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * The uploaded photo's stored id is kept by the view, and its signed address is shown.
     */
    public void uploadIdFront() {
        view.showLoading();
        // Needs a logged-in user, because getLoginUser().getUserId() is read when the call is
        // made, after loading is already showing.
        userInfoBiz.uploadIdFront(view.getLoginUser().getUserId(), view.getFrontImagePath(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                // Only the numeric id is kept on the view; the address shown next is built from it
                // each time.
                view.setFrontImageId(fileId);
                view.showFrontImage(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * Same flow as uploadIdFront for the back of the card, storing the id through
     * setReverseImageId.
     */
    public void uploadIdReverse() {
        view.showLoading();
        userInfoBiz.uploadIdReverse(view.getLoginUser().getUserId(), view.getReverseImagePath(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                view.setReverseImageId(fileId);
                view.showReverseImage(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * Same flow for the hand-held photo, storing the id through setHandImageId.
     */
    public void uploadIdHand() {
        view.showLoading();
        userInfoBiz.uploadIdHand(view.getLoginUser().getUserId(), view.getHandImagePath(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                view.setHandImageId(fileId);
                view.showHandImage(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * A saved ID step is stored and the next step opens through goToNextStep.
     */
    public void commitIdInfo() {
        view.showLoading();
        userInfoBiz.commitIdInfo(view.getUserInfoVo(), new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.hideLoading();
                view.showSaveResult(res);
                // Unlike BankCardPresenter.saveCallBack, success here calls goToNextStep and not
                // finishStep.
                view.goToNextStep();
            }

            @Override
            public void fail(String errorDesc) {
                view.hideLoading();
                view.showMessage(errorDesc);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSaveError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * Shared outcome of the three uploads: recognised fields go to showOcrInfo, failures are shown
     * through showUploadError (upload error) or showMessage (server message).
     */
    private abstract class UploadResult implements IUserInfoBiz.UploadCallBack {
        /**
         * UploadResult is abstract so each upload supplies only its own success; every other
         * outcome is shared by the three.
         */
        @Override
        public void fail() {
            view.hideLoading();
            view.showUploadError();
        }

        /**
         * Recognition results do not touch the loading indicator; only the upload outcomes hide
         * it.
         */
        @Override
        public void ocrSuccess(UserOcrInfo res) {
            view.showOcrInfo(res);
        }

        @Override
        public void ocrFail() {
            // null tells showOcrInfo that recognition failed, so the view has to accept null.
            view.showOcrInfo(null);
        }

        @Override
        public void showLocError() {
            view.hideLoading();
            view.showUploadError();
        }

        /**
         * A server error shows its text; neither the file id nor the image is changed.
         */
        @Override
        public void showServerError(String errorMsg) {
            view.hideLoading();
            view.showMessage(errorMsg);
        }
    }
}
