/*
 * Previews the repayment schedule for a loan application. onCreate leaves loading to
 * loadIfNetworkAvailable, and loadData finds the views and calls loadPreviewPlan. The presenter
 * reads getLoanApplicationId and getRepayPreviewPlanVo and answers through showRepayPlan,
 * showMessage or showSysError. The amount and the number of periods in the VO are the intent's
 * string extras, passed on unparsed.
 */
package com.bravalio.raincredit.view.activity.repay;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.repay.RepayPlan;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.repay.RepayPreviewPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.adapter.PreviewPlanAdapter;
import com.bravalio.raincredit.view.contract.repay.RepayPreviewView;
import com.bravalio.raincredit.view.vo.RepayPreviewPlanVo;

/**
 * 预计还款计划：按"loanApplicationId"、"selectedMoney"和"periods"向服务器计算每期还款。
 */
public class RepayPreviewActivity extends BaseV1Activity implements RepayPreviewView {
    RepayPreviewPresenter previewPresenter;
    TextView totalText;
    TextView interestText;
    TextView monthText;
    ListView planList;

    @Override
    protected BasePresenter createPresenter() {
        previewPresenter = new RepayPreviewPresenter(this);
        return previewPresenter;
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
    public String getLoanApplicationId() {
        // The id is read from the intent on each call, and getRepayPreviewPlanVo reuses this
        // method, so both give the same id.
        return getIntent().getStringExtra("loanApplicationId");
    }

    @Override
    public RepayPreviewPlanVo getRepayPreviewPlanVo() {
        RepayPreviewPlanVo vo = new RepayPreviewPlanVo();
        vo.setUserId(AppHelper.getUserId(this));
        vo.setLoanApplicationId(getLoanApplicationId());
        // The amount and periods stay strings; no parsing or check happens here.
        vo.setSelectedAmount(getIntent().getStringExtra("selectedMoney"));
        vo.setInstallmentNumber(getIntent().getStringExtra("periods"));
        return vo;
    }

    @Override
    public void showRepayPlan(RepayPlan plan) {
        // A null plan leaves the screen unchanged.
        if (plan != null) {
            // Only the total goes through formatAmount; the interest and the monthly amount are
            // shown as received.
            totalText.setText(HighlightUtils.getInstance().formatAmount(plan.getTotal_amount()));
            interestText.setText(plan.getTotal_interest());
            monthText.setText(plan.getMonth_amount());
            // The plan's array backs a new adapter on each call.
            planList.setAdapter(new PreviewPlanAdapter(plan.getPlan_array(), this));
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
        setContentView(R.layout.activity_repay_preview);
        setUpTopBarListener();
        totalText = (TextView) findViewById(R.id.txt_arpreview_total);
        interestText = (TextView) findViewById(R.id.txt_arpreview_interest);
        monthText = (TextView) findViewById(R.id.txt_arpreview_month);
        planList = (ListView) findViewById(R.id.list_arpreview_plan);
        setUpViews();
        // The system error text is resolved here and handed to the presenter along with the call.
        previewPresenter.loadPreviewPlan(getString(R.string.error_msg_sys));
    }

    @Override
    protected void setUpViews() {
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIfNetworkAvailable(this);
    }
}
