package com.bravalio.raincredit.presenter;

import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.view.contract2.MessageView;

/**
 * 查看已上传的图片
 */
public class IdCardUrlPresenter extends BasePresenter<MessageView> {
    MessageView view;

    public IdCardUrlPresenter(MessageView view) {
        this.view = view;
    }

    /**
     * Hands the view the signed download address of the stored image.
     */
    public void showUrl(long imgId) {
        // No loading or error handling here; the address goes straight to the view.
        view.showImage(XydRequest.getInstance().generateUrl(imgId));
    }
}
