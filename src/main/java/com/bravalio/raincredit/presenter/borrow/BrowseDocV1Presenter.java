/*
 * Loads the document content for the view's page parameters and passes the result string to the
 * view. No loading indicator is shown or hidden around the request.
 */
package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.model.biz.borrow.IBorrowBrowseDocBiz;
import com.bravalio.raincredit.model.biz.borrow.impl.BorrowBrowseDocBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.PageInfoOpenView;

/**
 * 打开文档
 */

public class BrowseDocV1Presenter extends BasePresenter<PageInfoOpenView> {
    PageInfoOpenView view;
    IBorrowBrowseDocBiz docBiz;
    /**
     * Each presenter creates its own document service, and the view is held strongly here as well
     * as through BasePresenter's weak reference.
     */
    public BrowseDocV1Presenter(PageInfoOpenView view) {
        this.view=view;
        docBiz= new BorrowBrowseDocBiz();
    }

    public void loadPageContent() {
        // Success data goes to showContent, and a server error message goes to showMessage. Failure
        // and local error both call showSysError.
        docBiz.getPageContent(view.getPageInfoOpenParams(), new IBorrowBrowseDocBiz.BorrowBrowseDocCallback() {
            @Override
            public void success(String data) {
                view.showContent(data);
            }

            @Override
            public void fail() {
                view.showSysError();
            }

            @Override
            public void showServerError(String message) {
                view.showMessage(message);
            }

            @Override
            public void showLocError() {
                view.showSysError();
            }
        });
    }
}
