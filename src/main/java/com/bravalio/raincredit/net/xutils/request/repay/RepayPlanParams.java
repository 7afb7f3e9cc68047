/*
 * Request parameters for one loan's repayment plan: the annotation has XydParamsBuilder build the
 * call to "/loan/repayPlan/1" on host "a", carrying the loan number beside the XydBaseParams
 * fields.
 */
package com.bravalio.raincredit.net.xutils.request.repay;

import com.bravalio.raincredit.net.xutils.request.XydBaseParams;
import com.bravalio.raincredit.net.xutils.request.XydParamsBuilder;

import org.xutils.http.annotation.HttpRequest;

/**
 * Asks for the repayment plan of one loan.
 */
@HttpRequest(
        builder = XydParamsBuilder.class,
        host = "a",
        path = "/loan/repayPlan/1"
)
public class RepayPlanParams extends XydBaseParams {
    /**
     * Null until setLoanNumber is called, so set it before sending the request.
     */
    private String loanNumber;

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
