/*
 * Drives the contract-signing step. requestVerificationCode sends the phone, user id and loan
 * number to request a code. On success it passes the order id to showContractUrl and shows a send
 * notice; on every failure it sets the contract URL to an empty string. signContract sends the
 * view's signing parameters and goes to the result screen only when the service answers with the
 * exact string "success". Any other answer, a plain failure or a local error shows a sign error.
 */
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
        // Paired with hideLoading, which every callback calls first.
        view.showLoading();
        // The phone, user id and loan number are read from the view when the call is made.
        borrowBiz.getVerificationCodeForContract(view.getPhone(),view.getCurrentUserId(),view.getLoanNumber(), new VerificationListener() {
            @Override
            public void showLocError() {
                view.hideLoading();
                view.showContractUrl("");
                // Only a local error also calls showSysError.
                view.showSysError();
            }

            @Override
            public void showPhoneFormatError() {
                view.hideLoading();
                // A phone format error and a failed code request both clear the contract URL
                // without showing any message.
                view.showContractUrl("");
            }

            @Override
            public void showServerError(String s) {
                view.hideLoading();
                view.showContractUrl("");
                view.showMessage(s);
            }

            @Override
            public void getVerificationFail() {
                view.hideLoading();
                view.showContractUrl("");
            }

            @Override
            public void getVerificationSuccess(String url, String orderId) {
                view.hideLoading();
                view.showContractUrl(orderId);
                view.showSendTip();
            }
        });
    }

    public void signContract() {
        // Paired with hideLoading in every callback.
        view.showLoading();
        borrowBiz.signContract(view.getSignContractParams(), new IBorrowBiz.SignContractCallBack() {
            @Override
            public void success(String data) {
                view.hideLoading();
                // The literal is compared first, so null data also takes the sign-error path.
                if ("success".equals(data)) {
                    view.goToResult();
                } else {
                    view.showSignError();
                }
            }

            @Override
            public void fail() {
                view.hideLoading();
                view.showSignError();
            }

            @Override
            public void showLocError() {
                view.hideLoading();
                view.showSignError();
            }

            @Override
            public void showServerError(String message) {
                view.hideLoading();
                // A server error shows the message without calling showSignError.
                view.showMessage(message);
            }
        });
    }

}
