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
    UserInfoEditView view;
    IUserInfoBiz userInfoBiz;

    public IdCardPresenter(UserInfoEditView view) {
        this.view = view;
        userInfoBiz = new UserInfoBiz();
    }

    /**
     * The front photo's path is read through getIdCardNo; its stored id goes to setUserId and its
     * address to showMessage.
     */
    public void uploadIdFront() {
        view.showLoading();
        userInfoBiz.uploadIdFront(view.getLoginUser().getUserId(), view.getIdCardNo(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                view.setUserId(fileId);
                view.showMessage(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * The back photo's path is read through getName; its id goes to setLoanId and its address to
     * showAddress.
     */
    public void uploadIdReverse() {
        view.showLoading();
        userInfoBiz.uploadIdReverse(view.getLoginUser().getUserId(), view.getName(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                view.setLoanId(fileId);
                view.showAddress(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * The hand-held photo's path is read through getPhone; its id goes to setProductId and its
     * address to showPhone.
     */
    public void uploadIdHand() {
        view.showLoading();
        userInfoBiz.uploadIdHand(view.getLoginUser().getUserId(), view.getPhone(), new UploadResult() {
            @Override
            public void success(long fileId) {
                view.hideLoading();
                view.setProductId(fileId);
                view.showPhone(XydRequest.getInstance().generateUrl(fileId));
            }
        });
    }

    /**
     * A saved ID step is stored and the next step opens through startOcr.
     */
    public void commitIdInfo() {
        view.showLoading();
        userInfoBiz.commitIdInfo(view.getUserInfoVo(), new IUserInfoBiz.UserInfoSaveCallBack() {
            @Override
            public void success(UserInfoSaveResult res) {
                view.hideLoading();
                view.showSaveResult(res);
                view.startOcr();
            }

            @Override
            public void fail(String errorDesc) {
                view.hideLoading();
                view.showEmail(errorDesc);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.finishEdit();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showEmail(errorMsg);
            }
        });
    }

    /**
     * Shared outcome of the three uploads: recognised fields go to showOcrInfo, failures are shown
     * through submitInfo (upload error) or showEmail (server message).
     */
    private abstract class UploadResult implements IUserInfoBiz.UploadCallBack {
        @Override
        public void fail() {
            view.hideLoading();
            view.submitInfo();
        }

        @Override
        public void ocrSuccess(UserOcrInfo res) {
            view.showOcrInfo(res);
        }

        @Override
        public void ocrFail() {
            view.showOcrInfo(null);
        }

        @Override
        public void showLocError() {
            view.hideLoading();
            view.submitInfo();
        }

        @Override
        public void showServerError(String errorMsg) {
            view.hideLoading();
            view.showEmail(errorMsg);
        }
    }
}
