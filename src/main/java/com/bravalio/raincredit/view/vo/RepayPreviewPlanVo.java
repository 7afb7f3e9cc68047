/*
 * Carries the inputs for a repayment plan preview: the same user id, amount, installment count and
 * application id that LoanPlanVo holds, but without a loan purpose. Values pass through the
 * setters and getters unchanged, with no parsing.
 */
package com.bravalio.raincredit.view.vo;

/**
 * 还款计划模块调用的接口
 */
public class RepayPreviewPlanVo {
        private long userId;
        private String selectedAmount;
        private String installmentNumber;
        private String loanApplicationId;

        public String getInstallmentNumber() {
            return installmentNumber;
        }
        public long getUserId() {
            return userId;
        }

        public String getLoanApplicationId() {
            return loanApplicationId;
        }

        public String getSelectedAmount() {
            return selectedAmount;
        }
        public void setInstallmentNumber(String installmentNumber) {
            this.installmentNumber = installmentNumber;
        }
        public void setSelectedAmount(String selectedAmount) {
            this.selectedAmount = selectedAmount;
        }
        public void setLoanApplicationId(String loanApplicationId) {
            this.loanApplicationId = loanApplicationId;
        }

    /**
     * An unset userId stays 0, the default for a primitive long.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }
}
