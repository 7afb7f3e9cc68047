/*
 * The view supplies page request parameters and shows the returned content text.
 */
package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.net.xutils.request.borrow.PageInfoOpenParams;

public interface PageInfoOpenView {

    void showMessage(String msg);

    void showContent(String content);

    PageInfoOpenParams getPageInfoOpenParams();

    void showSysError();

}
