/*
 * Runs two requests in sequence for the second borrow step under one loading indicator.
 * loadLoanUserInfo fetches the user info first. Only on success does it start the page-info
 * request for the same user and the view's loan number, and it shows the user info right after
 * starting that request. Loading is hidden by the failing callbacks of the first request or by any
 * callback of the second, so it stays up until the chain ends.
 */
package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.model.bean.borrow.LoanUserInfo;
import com.bravalio.raincredit.model.bean.borrow.PageInfo;
import com.bravalio.raincredit.model.biz.borrow.IBorrowBiz;
import com.bravalio.raincredit.model.biz.borrow.impl.BorrowBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.LoanUserInfoView;

import java.util.List;

/**
 * 借款界面-第二步
 */
public class BorrowStepTwoPresenter extends BasePresenter<LoanUserInfoView> {
    IBorrowBiz borrowBiz;
    LoanUserInfoView view;

    public BorrowStepTwoPresenter(LoanUserInfoView view) {
        this.view = view;
        borrowBiz = new BorrowBiz();
    }

    public void loadLoanUserInfo() {
        view.showLoading();
        borrowBiz.getLoanUserInfo(view.getUserId(), view.getPage(), new IBorrowBiz.LoanUserInfoCallBack() {
            @Override
            public void success(final LoanUserInfo loanUserInfo) {
                // This request starts before showLoanUserInfo runs below. Loading is not hidden in
                // this success callback because the nested callbacks hide it.
                borrowBiz.getPageInfo(view.getUserId(), view.getLoanNumber(), new IBorrowBiz.PageInfoCallBack() {
                    @Override
                    public void success(List<PageInfo> pages) {
                        // Pages appear only after loading is hidden. A failure here leaves the
                        // user info that was already shown in place.
                        view.hideLoading();
                        view.showPages(pages);
                    }

                    @Override
                    public void fail() {
                        view.hideLoading();
                        view.showSysError();
                    }

                    @Override
                    public void showServerError(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    @Override
                    public void showLocError() {
                        view.hideLoading();
                        view.showSysError();
                    }
                });
                view.showLoanUserInfo(loanUserInfo);
            }

            @Override
            public void fail() {
                // When the user info request fails, the page request is never made.
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showServerError(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }
        });
    }


}
