package com.bravalio.raincredit.net.xutils.request.repay;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks for the installment now due of a loan (the latest loan when no number is given).
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/installments/latest/1"
)
public class LoanInstallmentsLatestParams extends XydBaseParams {
    /**
     * Can be left unset; without a loan number the latest loan's installment is asked for.
     */
    private String loanNumber;

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
