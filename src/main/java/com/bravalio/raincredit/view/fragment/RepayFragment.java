/*
 * Drives the repayment tab, which shows one status panel chosen from the locally stored current
 * loan and a pull-to-refresh list of past loans. refreshStatusViews picks the panel and, while a
 * loan is being repaid, asks the presenter for the latest installment, which comes back through
 * showInstallments. The presenter calls back into getHistoryLoanListParams and
 * getInstallmentsLatestParams for request data and into showLoanList, showMessage and the loading
 * hooks for results. currentLoan and remainingTotal are shared state read by the button handlers.
 * On every resume or re-show, hidePanels runs before refreshStatusViews so that only the newly
 * chosen panel is visible.
 */
package com.bravalio.raincredit.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.repay.Installments;
import com.bravalio.raincredit.net.xutils.request.repay.HistoryLoanListParams;
import com.bravalio.raincredit.net.xutils.request.repay.LoanInstallmentsLatestParams;
import com.bravalio.raincredit.presenter.repay.HistoryLoanPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.PhoneCaller;
import com.bravalio.raincredit.view.activity.repay.ContractActivity;
import com.bravalio.raincredit.view.activity.repay.RepayPlanActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.adapter.LoanListAdapter;
import com.bravalio.raincredit.view.contract.repay.HistoryLoanListView;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款依附界面
 */
public class RepayFragment extends BaseFragment implements   HistoryLoanListView, View.OnClickListener {

    PullToRefreshListView loanListView;

    Button planButton;

    LinearLayout noRepayLayout;

    LinearLayout creditProgressLayout;

    LinearLayout canceledLayout;

    LinearLayout rejectedLayout;

    LinearLayout repayingLayout;

    RelativeLayout emptyLayout;

    TextView repayMoneyText;

    TextView repayDateText;

    /**
     * Backing list given to the adapter once; showLoanList refills this same instance instead of
     * replacing the reference.
     */
    List<LoanInfo> loanList = new ArrayList<LoanInfo>();

    LoanListAdapter loanAdapter;

    HistoryLoanPresenter presenter;

    Button haveLookButton;

    Button progressButton;
    Button cancelToBorrowButton;

    /**
     * Re-read from AppHelper on every refreshStatusViews and null when no loan is stored;
     * openContract, openRepayPlan and getInstallmentsLatestParams read its loan number.
     */
    LoanInfo currentLoan;

    /**
     * Formatted remaining total from the most recent showInstallments call; it stays null until
     * installments arrive, and openRepayPlan passes along whatever it holds.
     */
    String remainingTotal;

    RelativeLayout overdueLayout;

    TextView overdueText;

    TextView servicePhoneText;

    TipsPopup servicePhonePopup;

    /**
     * Each branch only sets one panel VISIBLE and never hides any, so callers run hidePanels
     * first, or a panel from an earlier status would stay shown. For example, status "repayment"
     * shows the repaying panel and requests installments, whose result later fills that panel
     * through showInstallments.
     */
    private void refreshStatusViews() {
        // 当前借款的状态
        currentLoan = AppHelper.getLoanInfo(getContext());
        if (null == currentLoan) {
            noRepayLayout.setVisibility(View.VISIBLE);
            return;
        }

        String processStatus = currentLoan.getLoanProcessingStatus();

        if ("paidoff".equals(processStatus)) {
            // 已还款
            noRepayLayout.setVisibility(View.VISIBLE);
        } else if ("new".equals(processStatus)
                || "pboc".equals(processStatus)
                || "ocr".equals(processStatus)
                || "contract_resign".equals(processStatus)) {
            // 额度处理中
            creditProgressLayout.setVisibility(View.VISIBLE);
        } else if ("approve".equals(processStatus)
                || "repayment".equals(processStatus)) {
            // 还款中
            repayingLayout.setVisibility(View.VISIBLE);

            // Only this branch requests installments, and here currentLoan is non-null, which
            // getInstallmentsLatestParams depends on.
            presenter.loadInstallments();

        } else if ("cancel".equals(processStatus)
                || "withdraw".equals(processStatus)
                || "invalid".equals(processStatus)) {
            // 已取消
            canceledLayout.setVisibility(View.VISIBLE);
        } else if ("decline".equals(processStatus)) {
            // 已拒绝
            rejectedLayout.setVisibility(View.VISIBLE);
        } else {
            // Any status not listed, including a null status, falls back to the no-repay panel,
            // the same as "paidoff".
            noRepayLayout.setVisibility(View.VISIBLE);
        }
    }

    protected HistoryLoanPresenter createHistoryLoanPresenter() {
        presenter = new HistoryLoanPresenter(this);
        return presenter;
    }

    /**
     * Looks up every view, creates the service-phone popup and sends the first history-loan
     * request. This relies on the presenter field already being set when onCreateView runs, since
     * loadHistoryLoans is called on it.
     */
    @Override
    protected void initViews(View root) {

        loanListView = (PullToRefreshListView)root.findViewById(R.id.list_frepay_credit_record);

        planButton = (Button)root.findViewById(R.id.btn_frepay_plan);

        // loan list
        loanAdapter = new LoanListAdapter(loanList, getActivity());
        // The adapter wraps the same loanList that showLoanList later fills.
        loanListView.setAdapter(loanAdapter);

        // layouts
        noRepayLayout = (LinearLayout)root.findViewById(R.id.mod_norepay);
        creditProgressLayout = (LinearLayout)root.findViewById(R.id.mod_credit_progress);
        canceledLayout = (LinearLayout)root.findViewById(R.id.mod_canceled);
        rejectedLayout = (LinearLayout)root.findViewById(R.id.mod_rejected);
        repayingLayout = (LinearLayout)root.findViewById(R.id.mod_frepay_repay);

        // repay tips
        repayMoneyText = (TextView)root.findViewById(R.id.txt_repay_money);
        repayDateText = (TextView)root.findViewById(R.id.txt_repay_date);

        // buttons
        haveLookButton = (Button)root.findViewById(R.id.btn_norepay_have_look);
        cancelToBorrowButton = (Button)root.findViewById(R.id.btn_cancel_toborrow);
        progressButton = (Button)root.findViewById(R.id.btn_progress);

        // 逾期信息
        overdueLayout = (RelativeLayout)root.findViewById(R.id.mod_frepay_overdue);
        overdueText = (TextView)root.findViewById(R.id.txt_frepay_overdue);

        // 客服电话
        servicePhoneText = (TextView)root.findViewById(R.id.txt_lmr_service_phone);

        // empty layout
        emptyLayout = (RelativeLayout)root.findViewById(R.id.mod_frepay_empty);

        // service phone alert
        servicePhonePopup = new TipsPopup(getContext(), getString(R.string.txt_service_tel_tips));

        // 加载列表
        presenter.loadHistoryLoans();
    }

    /**
     * A null argument leaves every view unchanged. remainingTotal is formatted and stored for
     * openRepayPlan rather than displayed here, while the current month's amount and due date are
     * displayed.
     */
    @Override
    public void showInstallments(Installments installments) {
        if (null != installments) {
            // 合计
            double remainingTotalValue = installments.getRemainingTotal();
            remainingTotal = HighlightUtils.getInstance().formatAmount(remainingTotalValue);

            // 当月应还
            double currentMonthRepayValue = installments.getAmount();
            repayMoneyText.setText(HighlightUtils.getInstance().formatAmount(currentMonthRepayValue));

            // 还款信息
            String repayDate = "";
            // A null or empty due date becomes an empty string, so the tip template is formatted
            // without a literal "null".
            if (!TextUtils.isEmpty(installments.getOriginalDueDate())) {
                repayDate = installments.getOriginalDueDate();
            }
            repayDate = String.format(getString(R.string.txt_repay_tip2), repayDate);
            repayDateText.setText(repayDate);

            // 如果是逾期，展示逾期信息
            double overdueTotalValue = installments.getOverdueTotal();
            // Any non-zero overdue total, negative as well as positive, shows the overdue row with
            // the amount plus its unit; exactly 0 hides the row and resets its text to a dash.
            if (overdueTotalValue != 0) {
                overdueLayout.setVisibility(View.VISIBLE);
                String overdueTotalStr = String.format(getString(R.string.txt_money_unit),  HighlightUtils.getInstance().formatAmount(overdueTotalValue));
                overdueText.setText(overdueTotalStr);
            } else {
                overdueLayout.setVisibility(View.GONE);
                overdueText.setText("-");
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        AppHelper.showToast(getContext(), msg);
    }

    @Override
    public void showLoanList(List<LoanInfo> loans) {
        // A null or empty result hides the list and shows the empty layout, but it does not clear
        // loanList, so the adapter keeps its previous rows.
        if (null != loans && loans.size() != 0) {
            loanList.clear();
            loanList.addAll(loans);
            loanListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            loanAdapter.setLoans(loanList);
            loanAdapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            loanListView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {

        planButton.setOnClickListener(this);
        progressButton.setOnClickListener(this);
        cancelToBorrowButton.setOnClickListener(this);
        haveLookButton.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);

        loanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row opens the contract of its own loan; the position counts the list's header.
                LoanInfo loan = (LoanInfo) parent.getItemAtPosition(position);
                Intent pIntent = new Intent(getActivity(), ContractActivity.class);
                pIntent.putExtra("loanNumber", loan.getLoanNumber());
                startActivity(pIntent);
            }
        });

        // OK dials whatever text the service-phone view currently shows and then closes the popup;
        // cancel only closes it.
        servicePhonePopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                String tel = servicePhoneText.getText().toString();
                PhoneCaller.getInstance().callPhone(getActivity(), tel);
                servicePhonePopup.dismiss();
            }

            @Override
            public void onCancel() {
                servicePhonePopup.dismiss();
            }
        });

    }

    /**
     * Reads currentLoan without a null check, so it needs refreshStatusViews to have found a
     * stored loan.
     */
    public void openContract() {
        Intent pIntent = new Intent(getActivity(), ContractActivity.class);
        pIntent.putExtra("loanNumber", currentLoan.getLoanNumber());
        startActivity(pIntent);
    }

    /**
     * Passes the loan number and the formatted remainingTotal; if no installments have arrived
     * yet, the remainingTotal extra is null.
     */
    public void openRepayPlan() {
        Intent pIntent = new Intent(getActivity(), RepayPlanActivity.class);
        pIntent.putExtra("loanNumber", currentLoan.getLoanNumber());
        pIntent.putExtra("remainingTotal", remainingTotal);
        startActivity(pIntent);
    }


    /**
     * Casts the host to IndexActivity to switch to the borrow tab; another host type would throw
     * ClassCastException.
     */
    public void goToIndex() {
        IndexActivity indexActivity = (IndexActivity)getActivity();
        indexActivity.selectBorrowTab();
    }

    @Override
    public void showLoading() {
        showLoading(getContext());
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHistoryLoanPresenter();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Request data for the history list: the user id and the page value, both read from AppHelper
     * on each call.
     */
    @Override
    public HistoryLoanListParams getHistoryLoanListParams() {
        HistoryLoanListParams params = new HistoryLoanListParams();
        params.setUserId(AppHelper.getUserId(getContext()));

        String page = AppHelper.getUserPage(getContext());
        params.setPage(page);
        return params;
    }

    /**
     * Uses currentLoan's loan number, so it must only be called after refreshStatusViews has found
     * a loan.
     */
    @Override
    public LoanInstallmentsLatestParams getInstallmentsLatestParams() {
        LoanInstallmentsLatestParams params = new LoanInstallmentsLatestParams();
        params.setUserId(AppHelper.getUserId(getContext()));
        params.setLoanNumber(currentLoan.getLoanNumber());
        return params;
    }

    @Override
    public void showSysError() {
        AppHelper.showToast(getContext(), getString(R.string.error_msg_sys));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_repay, container, false);
        // initViews runs before bindListeners, because the listeners are attached to views and to
        // the popup that initViews creates.
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    /**
     * Hides only the five status panels; the overdue row, the loan list and the empty layout keep
     * their state.
     */
    public void hidePanels() {
        noRepayLayout.setVisibility(View.GONE);
        creditProgressLayout.setVisibility(View.GONE);
        canceledLayout.setVisibility(View.GONE);
        repayingLayout.setVisibility(View.GONE);
        rejectedLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The cancel-to-borrow and have-a-look buttons both switch the host to the borrow tab.
        switch (v.getId()) {
            case R.id.btn_cancel_toborrow:
                goToIndex();
                break;
            case R.id.btn_progress:
                openContract();
                break;
            case R.id.btn_norepay_have_look:
                goToIndex();
                break;
            case R.id.txt_lmr_service_phone:
                servicePhonePopup.show(v);
                break;
            case R.id.btn_frepay_plan:
                openRepayPlan();
                break;
        }
    }

    /**
     * On becoming visible again through hide/show, it rebuilds the status panel and also reloads
     * the history list, which onResume does not do.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hidePanels();
            refreshStatusViews();
            // 加载列表
            presenter.loadHistoryLoans();
        }
    }

    /**
     * Rebuilds the status panel on every resume without reloading the history list.
     */
    @Override
    public void onResume() {
        super.onResume();
        hidePanels();
        refreshStatusViews();
    }
}
