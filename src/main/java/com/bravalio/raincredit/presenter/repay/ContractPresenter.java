/*
 * Loads a contract and then its latest installment as a chain: the contract request starts first,
 * and only its success starts the installment request. One loading indicator spans both calls,
 * opened in loadContract and closed in whichever callback ends the chain.
 */
package com.bravalio.raincredit.presenter.repay;

import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.model.biz.repay.IRepayBiz;
import com.bravalio.raincredit.model.biz.repay.impl.RepayBiz;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.repay.RepayContractView;

/**
 * 合同详情和最新还款
 */
public class ContractPresenter extends BasePresenter<RepayContractView> {
    RepayContractView view;
    IRepayBiz repayBiz;

    public ContractPresenter(RepayContractView view) {
        this.view = view;
        repayBiz = new RepayBiz();
    }

    /**
     * Loads the contract, then the installment now due; a failure of either is shown through
     * showSysError.
     */
    public void loadContract() {
        view.showLoading();
        repayBiz.getContractInfo(view.getContractParams(), new IRepayBiz.ContractInfoCallBack() {
            @Override
            public void success(LoanInfo loanInfo) {
                // The indicator is not hidden here; it stays up while loadInstallments runs, and
                // each of that request's callbacks closes it.
                view.showLoanInfo(loanInfo);
                loadInstallments();
            }

            @Override
            public void fail() {
                view.hideLoading();
                // A failed contract load ends the chain, so no installment request is made.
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
                // A server error shows its own text instead of the generic system error.
                view.showMessage(errorMsg);
            }
        });
    }

    /**
     * Runs only after the contract is shown, so a failure here leaves the loan info on screen and
     * adds an error or server message.
     */
    private void loadInstallments() {
        repayBiz.getLoanInstallmentsLatest(view.getInstallmentsLatestParams(), new IRepayBiz.LoanInstallmentsLatestCallBack() {
            @Override
            public void success(Installments installments) {
                view.hideLoading();
                view.showInstallments(installments);
            }

            @Override
            public void fail() {
                view.hideLoading();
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
