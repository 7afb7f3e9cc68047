/*
 * Loads the repayment plan with parameters from the view and shows the list of plan items, or an
 * error. The loading indicator opens before the request, and each of the four callbacks hides it
 * before anything else.
 */
package com.bravalio.raincredit.presenter.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;
import com.bravalio.raincredit.model.biz.repay.IRepayBiz;
import com.bravalio.raincredit.model.biz.repay.impl.RepayBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.repay.RepayPlanListView;

import java.util.List;

/**
 * 还款计划
 */
public class RepayPlanPresenter extends BasePresenter<RepayPlanListView> {
    RepayPlanListView view;
    IRepayBiz repayBiz;

    public RepayPlanPresenter(RepayPlanListView view) {
        this.view = view;
        repayBiz = new RepayBiz();
    }

    public void loadRepayPlan() {
        view.showLoading();
        repayBiz.getRepayPlan(view.getRepayPlanParams(), new IRepayBiz.RepayPlanCallBack() {
            @Override
            public void success(List<RepayPlanItemNew> data) {
                view.hideLoading();
                // The list is handed on as received.
                view.showRepayPlan(data);
            }

            @Override
            public void fail() {
                view.hideLoading();
                // fail and showLocError both give the generic system error; only showServerError
                // puts the server's own text in front of the user.
                view.showSysError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showServerError(String errorMsg) {
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        });
    }
}
