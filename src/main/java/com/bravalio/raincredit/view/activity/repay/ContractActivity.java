/*
 * Shows one loan's contract summary and its current installment. onCreate stores the "loanNumber"
 * extra and leaves loading to loadIfNetworkAvailable. loadData inflates the layout, finds the
 * views and starts contractPresenter.loadContract. The presenter builds its requests from
 * getContractParams and getInstallmentsLatestParams, both of which carry the stored number, and
 * fills the screen through showLoanInfo and showInstallments. The plan button opens
 * RepayPlanActivity for the same loan.
 */
package com.bravalio.raincredit.view.activity.repay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.net.xutils.request.repay.ContractParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.repay.ContractPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract.repay.RepayContractView;

/**
 * 合同详情：按"loanNumber"显示借款合同和本期应还。
 */
public class ContractActivity extends BaseV1Activity implements RepayContractView {
    ContractPresenter contractPresenter;
    TextView numberText;
    TextView amountText;
    TextView installmentsText;
    TextView statusText;
    TextView dueAmountText;
    TextView dueDateText;
    Button planButton;
    /**
     * This is set once in onCreate and shared by both request builders and the plan button.
     */
    String loanNumber;

    @Override
    protected BasePresenter createPresenter() {
        contractPresenter = new ContractPresenter(this);
        return contractPresenter;
    }

    @Override
    public void showMessage(String msg) {
        AppHelper.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public ContractParams getContractParams() {
        ContractParams params = new ContractParams();
        params.setUserId(AppHelper.getUserId(this));
        params.setLoanNumber(loanNumber);
        return params;
    }

    @Override
    public void showLoanInfo(LoanInfo loanInfo) {
        // A null result leaves the fields as they were laid out.
        if (loanInfo != null) {
            numberText.setText(loanInfo.getLoanNumber());
            amountText.setText(loanInfo.getAmount());
            // The installment count text comes from getIntallments, spelled as it is in LoanInfo.
            installmentsText.setText(loanInfo.getIntallments());
            statusText.setText(loanInfo.getLoanProcessingStatus());
        }
    }

    @Override
    public LoanInstallmentsLatestParams getInstallmentsLatestParams() {
        LoanInstallmentsLatestParams params = new LoanInstallmentsLatestParams();
        params.setUserId(AppHelper.getUserId(this));
        params.setLoanNumber(loanNumber);
        return params;
    }

    @Override
    public void showInstallments(Installments installments) {
        if (installments != null) {
            // Only the amount goes through formatAmount; the due date is shown as received.
            dueAmountText.setText(HighlightUtils.getInstance().formatAmount(installments.getAmount()));
            dueDateText.setText(installments.getOriginalDueDate());
        }
    }

    /**
     * The presenter reports a failed request here.
     */
    @Override
    public void showSysError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_contract);
        setUpTopBarListener();
        numberText = (TextView) findViewById(R.id.txt_acontract_number);
        amountText = (TextView) findViewById(R.id.txt_acontract_amount);
        installmentsText = (TextView) findViewById(R.id.txt_acontract_installments);
        statusText = (TextView) findViewById(R.id.txt_acontract_status);
        dueAmountText = (TextView) findViewById(R.id.txt_acontract_due_amount);
        dueDateText = (TextView) findViewById(R.id.txt_acontract_due_date);
        planButton = (Button) findViewById(R.id.btn_acontract_plan);
        setUpViews();
        // This is called after every view is found, because the show methods write to those views.
        contractPresenter.loadContract();
    }

    @Override
    protected void setUpViews() {
        planButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractActivity.this, RepayPlanActivity.class);
                // Only the loan number is passed on to the plan screen.
                intent.putExtra("loanNumber", loanNumber);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number is read before loadIfNetworkAvailable, so it is set before any request params
        // are built.
        loanNumber = getIntent().getStringExtra("loanNumber");
        loadIfNetworkAvailable(this);
    }
}
