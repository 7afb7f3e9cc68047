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
        // and failure both call submitPlan.
        dictBiz.getDictDatas("loanPurpose", new DictCallBack() {
            @Override
            public void showServerError(String message) {
                view.showNotice(message);
            }

            @Override
            public void success(List<Dict> dicts) {
                view.showDicts(dicts);
            }

            @Override
            public void showLocError() {
                view.submitPlan();
            }

            @Override
            public void fail() {
                view.submitPlan();
            }
        });
    }

    public void submitLoanPlan() {
        // Paired with reloadPlan, which every callback calls first whatever the outcome.
        view.refreshPlan();
        borrowBiz.loanPlan(view.getLoanPlanVo(), new IBorrowBiz.LoanPlanCallBack() {
            @Override
            public void success(String message) {
                view.reloadPlan();
                view.showMessage(message);
            }

            @Override
            public void showServerError(String message) {
                view.reloadPlan();
                view.showNotice(message);
            }

            @Override
            public void showLocError() {
                view.reloadPlan();
                view.submitPlan();
            }

            @Override
            public void fail() {
                view.reloadPlan();
                view.submitPlan();
            }
        });
    }

}
