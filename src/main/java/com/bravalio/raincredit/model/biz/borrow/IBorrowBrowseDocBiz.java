/*
 * Declares one asynchronous call that fetches page content for caller-built params and reports it
 * as a String through BorrowBrowseDocCallback.
 */
package com.bravalio.raincredit.model.biz.borrow;

import com.bravalio.raincredit.model.listener.BizBaseCallBack;
import com.bravalio.raincredit.net.xutils.request.borrow.PageInfoOpenParams;

public interface IBorrowBrowseDocBiz {
    void getPageContent(PageInfoOpenParams params, BorrowBrowseDocCallback callback);

    interface BorrowBrowseDocCallback extends BizBaseCallBack{
        void fail();
        void success(String content);
    }
}
