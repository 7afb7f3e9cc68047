package com.bravalio.raincredit.view.contract2;

/**
 * Declares no methods, so implementing it adds no obligations to a class.
 */
public interface CreditBaseView {

}
