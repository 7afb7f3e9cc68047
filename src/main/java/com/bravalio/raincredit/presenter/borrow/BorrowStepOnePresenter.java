/*
 * Handles two independent requests for the first borrow step. loadLoanPurposes fetches the
 * loan-purpose dictionary and passes the list to the view without a loading indicator.
 * submitLoanPlan sends the view's plan object and keeps loading shown until a callback arrives. On
 * success it moves the view to step two with the returned message.
 */
package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.model.biz.borrow.IBorrowBiz;
import com.bravalio.raincredit.model.biz.borrow.impl.BorrowBiz;
import com.bravalio.raincredit.model.biz.sys.IDictBiz;
import com.bravalio.raincredit.model.biz.sys.impl.DictBiz;
import com.bravalio.raincredit.model.listener.sys.DictCallBack;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.LoanPlanView;

import java.util.List;

/**
 * 借款界面-第一步
 */

public class BorrowStepOnePresenter extends BasePresenter<LoanPlanView> {
    IDictBiz dictBiz;
    IBorrowBiz borrowBiz;
    LoanPlanView view;

    public BorrowStepOnePresenter(LoanPlanView view) {
        this.view = view;
        dictBiz = new DictBiz();
        borrowBiz = new BorrowBiz();
    }

    public void loadLoanPurposes() {
        // Requests the "loanPurpose" dictionary. A server error shows a notice, while local error
        // and failure both call showSysError.
        dictBiz.getDictDatas("loanPurpose", new DictCallBack() {
            @Override
            public void showServerError(String message) {
                view.showMessage(message);
            }

            @Override
            public void success(List<Dict> dicts) {
                // The list is handed over as received, so an empty dictionary reaches the view
                // unchanged.
                view.showDicts(dicts);
            }

            @Override
            public void showLocError() {
                view.showSysError();
            }

            @Override
            public void fail() {
                view.showSysError();
            }
        });
    }

    public void submitLoanPlan() {
        // Paired with hideLoading, which every callback calls first whatever the outcome.
        view.showLoading();
        // getLoanPlanVo is read once, when the request is made, so edits in the view after that
        // are not sent.
        borrowBiz.loanPlan(view.getLoanPlanVo(), new IBorrowBiz.LoanPlanCallBack() {
            @Override
            public void success(String message) {
                view.hideLoading();
                // The success string goes to goToStepTwo untouched, so the next step receives
                // whatever the plan service returned.
                view.goToStepTwo(message);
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

            @Override
            public void fail() {
                view.hideLoading();
                view.showSysError();
            }
        });
    }

}
