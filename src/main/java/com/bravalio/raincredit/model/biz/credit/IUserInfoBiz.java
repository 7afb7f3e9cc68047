/*
 * Declares the asynchronous operations for saving each profile step, fetching the full profile,
 * requesting authorization URLs and uploading three ID photos. Each operation is paired with a
 * nested callback type that receives the outcome later. Four of the callback types extend
 * BizBaseCallBack; IdBindBizCallBack does not.
 */
package com.bravalio.raincredit.model.biz.credit;

import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthBankParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthCallParams;
import com.bravalio.raincredit.view.vo.UserInfoVo;

public interface IUserInfoBiz {

    void commitIdInfo(UserInfoVo userInfoVo, UserInfoSaveCallBack callBack);

    void commitWIHInfo(UserInfoVo userInfoVo, UserInfoSaveCallBack callBack);

    void commitContactInfo(UserInfoVo userInfoVo, UserInfoSaveCallBack callBack);

    void commitBankCardInfo(UserInfoVo userInfoVo, UserInfoSaveCallBack callBack);

    void getUserInfoAll(UserInfoVo userInfoVo, UserInfoAllCallBack callBack);

    void getAuthBankUrl(UserInfoAuthBankParams params, AuthUrlCallBack callBack);

    void getAuthCallUrl(UserInfoAuthCallParams params, AuthUrlCallBack callBack);

    void uploadIdFront(long userId, String filePath, UploadCallBack callBack);

    void uploadIdReverse(long userId, String filePath, UploadCallBack callBack);

    void uploadIdHand(long userId, String filePath, UploadCallBack callBack);

    /**
     * Receives the saved-step result on the success code; UserInfoBiz sends server error codes
     * through NetErrorDispatcher and request failures to showLocError, which comes from
     * BizBaseCallBack.
     */
    interface UserInfoSaveCallBack extends BizBaseCallBack {

        void success(UserInfoSaveResult res);

        void fail(String errorDesc);
    }

    interface UserInfoAllCallBack extends BizBaseCallBack {

        void success(UserInfoVo res);

        void fail();
    }

    interface AuthUrlCallBack extends BizBaseCallBack {

        void success(String url);

        void fail();
    }

    /**
     * In UserInfoBiz, success carries the stored picture file id and is always followed by exactly
     * one of ocrSuccess or ocrFail; errors go to the inherited showServerError or showLocError.
     */
    interface UploadCallBack extends BizBaseCallBack {
        void success(long bigPictureFileId);
        void fail();
        void ocrSuccess(UserOcrInfo res);
        void ocrFail();
    }

    /**
     * Stands alone: without BizBaseCallBack it has no error-display hooks, only success with a URL
     * or fail.
     */
    interface IdBindBizCallBack {
        void success(String nextPageUrl);

        void fail();
    }
}
