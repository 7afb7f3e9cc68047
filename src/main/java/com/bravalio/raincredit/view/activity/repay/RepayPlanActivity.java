/*
 * Lists the repayment plan of one loan. onCreate leaves loading to loadIfNetworkAvailable.
 * loadData inflates the layout, shows the "remainingTotal" extra as it was passed, then starts
 * planPresenter.loadRepayPlan. The presenter builds its request from getRepayPlanParams and hands
 * the items to showRepayPlan.
 */
package com.bravalio.raincredit.view.activity.repay;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;
import com.bravalio.raincredit.net.xutils.request.repay.RepayPlanParams;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.repay.RepayPlanPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.adapter.RepayPlanAdapter;
import com.bravalio.raincredit.view.contract.repay.RepayPlanListView;

import java.util.List;

/**
 * 还款计划：按"loanNumber"显示每期还款，"remainingTotal"为剩余应还。
 */
public class RepayPlanActivity extends BaseV1Activity implements RepayPlanListView {
    RepayPlanPresenter planPresenter;
    TextView remainingText;
    ListView planList;

    @Override
    protected BasePresenter createPresenter() {
        planPresenter = new RepayPlanPresenter(this);
        return planPresenter;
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
    public RepayPlanParams getRepayPlanParams() {
        RepayPlanParams params = new RepayPlanParams();
        params.setUserId(AppHelper.getUserId(this));
        // The loan number is read from the intent each time the params are built.
        params.setLoanNumber(getIntent().getStringExtra("loanNumber"));
        return params;
    }

    @Override
    public void showRepayPlan(List<RepayPlanItemNew> itemList) {
        // Every call installs a new adapter, replacing any earlier list.
        planList.setAdapter(new RepayPlanAdapter(itemList, this));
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
        setContentView(R.layout.activity_repay_plan);
        setUpTopBarListener();
        remainingText = (TextView) findViewById(R.id.txt_arplan_remaining);
        planList = (ListView) findViewById(R.id.list_arplan);
        // The raw extra text is shown with no formatting.
        remainingText.setText(getIntent().getStringExtra("remainingTotal"));
        setUpViews();
        // Loading starts last, once planList exists for showRepayPlan.
        planPresenter.loadRepayPlan();
    }

    /**
     * This is left empty because no listeners are attached on this screen.
     */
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
