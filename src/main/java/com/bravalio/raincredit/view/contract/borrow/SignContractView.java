package com.bravalio.raincredit.view.contract.borrow;

import com.bravalio.raincredit.net.xutils.request.borrow.SignContractParams;

/**
 * Contract for signing a loan contract; the view supplies the loan id, contract number and request
 * parameters.
 */
public interface SignContractView {

    void showMessage(String msg);

    SignContractParams getSignContractParams();

    long getLoanId();

    String getContractNo();

    /**
     * Receives the contract document address that the view later reports through getContractUrl.
     */
    void showContractUrl(String pdfUrl);

    String getContractUrl();

    void openContractPage();

    void showSignDialog();

    void hideLoading();

    void startSign();

    void finishSign();

    void onSignSuccess();

}
