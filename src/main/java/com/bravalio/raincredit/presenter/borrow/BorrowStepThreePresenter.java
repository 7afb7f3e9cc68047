package com.bravalio.raincredit.presenter.borrow;

import com.bravalio.raincredit.model.biz.borrow.IBorrowBiz;
import com.bravalio.raincredit.model.biz.borrow.impl.BorrowBiz;
import com.bravalio.raincredit.model.listener.sys.VerificationListener;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.view.contract.borrow.SignContractView;

/**
 * 借款流程-签署合同
 */

public class BorrowStepThreePresenter extends BasePresenter<SignContractView> {
    IBorrowBiz borrowBiz;
    SignContractView view;

    public BorrowStepThreePresenter(SignContractView view) {
        this.view = view;
        borrowBiz = new BorrowBiz();
    }

    public void requestVerificationCode() {
        // Paired with onSignSuccess, which every callback calls first.
        view.startSign();
        borrowBiz.getVerificationCodeForContract(view.getContractNo(),view.getLoanId(),view.getContractUrl(), new VerificationListener() {
            @Override
            public void showLocError() {
                view.onSignSuccess();
                // Every failure clears the contract URL with "". Success passes orderId rather
                // than url.
                view.showContractUrl("");
                // Only a local error also calls finishSign.
                view.finishSign();
            }

            @Override
            public void showPhoneFormatError() {
                view.onSignSuccess();
                view.showContractUrl("");
            }

            @Override
            public void showServerError(String s) {
                view.onSignSuccess();
                view.showContractUrl("");
                view.showMessage(s);
            }

            @Override
            public void getVerificationFail() {
                view.onSignSuccess();
                view.showContractUrl("");
            }

            @Override
            public void getVerificationSuccess(String url, String orderId) {
                view.onSignSuccess();
                view.showContractUrl(orderId);
                view.showSignDialog();
            }
        });
    }

    public void signContract() {
        // Paired with onSignSuccess in every callback.
        view.startSign();
        borrowBiz.signContract(view.getSignContractParams(), new IBorrowBiz.SignContractCallBack() {
            @Override
            public void success(String data) {
                view.onSignSuccess();
                // Only the exact string "success" opens the contract page. Any other data just
                // hides loading.
                if ("success".equals(data)) {
                    view.openContractPage();
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void fail() {
                view.onSignSuccess();
                view.hideLoading();
            }

            @Override
            public void showLocError() {
                view.onSignSuccess();
                view.hideLoading();
            }

            @Override
            public void showServerError(String message) {
                view.onSignSuccess();
                // A server error shows the message without calling hideLoading.
                view.showMessage(message);
            }
        });
    }

}
