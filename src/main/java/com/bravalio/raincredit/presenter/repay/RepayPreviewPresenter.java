/*
 * Requests a preview of the repayment plan from values the view collects and shows it, or a
 * message. The errorMsg argument is passed on unchanged to the biz call next to the callback, and
 * this presenter does not read it otherwise.
 */
package com.bravalio.raincredit.presenter.repay;

import com.bravalio.raincredit.model.bean.repay.RepayPlan;
import com.bravalio.raincredit.model.biz.repay.IRepayBiz;
import com.bravalio.raincredit.model.biz.repay.impl.RepayBiz;
import com.bravalio.raincredit.model.listener.repay.RepayPreviewPlanCallback;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.repay.RepayPreviewView;

/**
 * 预计还款计划
 */
public class RepayPreviewPresenter extends BasePresenter<RepayPreviewView> {
    RepayPreviewView view;
    IRepayBiz repayBiz;

    public RepayPreviewPresenter(RepayPreviewView view) {
        this.view = view;
        repayBiz = new RepayBiz();
    }

    public void loadPreviewPlan(String errorMsg) {
        view.showLoading();
        repayBiz.getRepayPreviewPlan(view.getRepayPreviewPlanVo(), new RepayPreviewPlanCallback() {
            @Override
            public void success(RepayPlan data) {
                view.hideLoading();
                view.showRepayPlan(data);
            }

            @Override
            public void fail(String message) {
                view.hideLoading();
                // This failure carries its own message, so it goes to showMessage rather than to
                // the generic system error.
                view.showMessage(message);
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSysError();
            }

            @Override
            public void showServerError(String errorMsg) {
                // This errorMsg is the callback's own parameter, which hides the method's argument
                // of the same name, so the server's text is what gets shown.
                view.hideLoading();
                view.showMessage(errorMsg);
            }
        }, errorMsg);
    }
}
