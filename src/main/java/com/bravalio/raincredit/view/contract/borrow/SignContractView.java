package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.net.xutils.request.borrow.SignContractParams;

/**
 * Contract for signing a loan contract; the view supplies the user id, phone, loan number and request
 * parameters.
 */
public interface SignContractView {

    void showMessage(String msg);

    SignContractParams getSignContractParams();

    long getCurrentUserId();

    String getPhone();

    /**
     * Receives the contract code sent by SMS.
     */
    void showContractUrl(String pdfUrl);

    String getLoanNumber();

    void goToResult();

    void showSendTip();

    void showSignError();

    void showLoading();

    void showSysError();

    void hideLoading();

}
