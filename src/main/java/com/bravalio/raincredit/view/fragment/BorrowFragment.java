/*
 * Runs the borrow tab. A ring shows the estimated loan amount against the maximum, and the borrow
 * button checks login, profile completion and the latest loan status to either start a new
 * application or show a tip popup. BorrowPresenter, created in BaseFragment.onCreate, is asked for
 * amounts whenever the fragment resumes or is shown again with a network and a stored user. It
 * answers through showLoanAmount for the ring, updateLoanAmount for the object passed to the
 * application screen, and showLoanInfo for the status the button checks.
 */
package com.bravalio.raincredit.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowPresenter;
import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.borrow.BorrowStepOneV1Activity;
import com.bravalio.raincredit.view.activity.repay.ContractActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.activity.sys.LoginActivity;
import com.bravalio.raincredit.view.contract.borrow.LoanAmountView;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;
import com.bravalio.raincredit.view.vo.LoanAmountVo;
import com.bravalio.raincredit.view.widget.RoundProgressBarV3;

public class BorrowFragment extends BaseFragment implements View.OnClickListener, LoanAmountView {

    Button borrowButton;
    RoundProgressBarV3 progressBar;
    RelativeLayout mainLayout, noNetworkLayout;
    View rootView;

    /**
     * Each popup gets its text in initViews and its button callbacks in bindListeners; each is
     * shown anchored on the tapped button.
     */
    TipsPopup loginTipPopup, userInfoTipPopup,
            rejectedTipPopup, usingTipPopup, progressingTipPopup;

    /**
     * Last amount answer from the presenter; startBorrow refuses to continue while it is null.
     */
    LoanAmount loanAmount;
    /**
     * Latest loan record from the presenter; while it is null, onClick lets the user start a new
     * application.
     */
    LoanInfo loanInfo;

    LayoutInflater inflater;
    ViewGroup container;

    /**
     * Parsed from the last complete amount answer; both stay 0 until one arrives.
     */
    int estimatedAmount = 0;
    int maxAmount = 0;

    BorrowPresenter borrowPresenter;

    /**
     * Reads the loan number from loanInfo. It is only reached from the progressing and using
     * popups, which onClick shows only when loanInfo is set.
     */
    private void openContract() {

        Intent i = new Intent(getActivity(), ContractActivity.class);
        i.putExtra("loanNumber", loanInfo.getLoanNumber());
        startActivity(i);
    }

    /**
     * Stores the presenter created for BaseFragment.onCreate so requestLoanAmount can call it
     * directly.
     */
    protected BorrowPresenter newPresenter() {
        borrowPresenter = new BorrowPresenter(this);
        return borrowPresenter;
    }

    @Override
    protected void initViews(View view) {

        progressBar = (RoundProgressBarV3) view.findViewById(R.id.rpb_fb_rate);
        borrowButton = (Button) view.findViewById(R.id.btn_fb_borrow);

        loginTipPopup = new TipsPopup(getContext(), getString(R.string.tip_un_login));
        userInfoTipPopup = new TipsPopup(getContext(), getString(R.string.tip_un_user_info));
        usingTipPopup = new TipsPopup(getContext(), getString(R.string.tip_using));
        // 查看授信合同
        usingTipPopup.setOkText(getString(R.string.txt_view_credit_contract));
        progressingTipPopup = new TipsPopup(getContext(), getString(R.string.tip_progressing));
        // 查看授信合同
        progressingTipPopup.setOkText(getString(R.string.txt_view_credit_contract));
        rejectedTipPopup = new TipsPopup(getContext(), getString(R.string.tip_rejected));

        mainLayout = (RelativeLayout) view.findViewById(R.id.mod_main);
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.mod_no_network);
    }

    @Override
    public void showLoanAmount(LoanAmount loanAmount) {

        // An answer missing either number is ignored and the ring keeps its previous state.
        // Integer.parseInt throws NumberFormatException on text that is not an integer.
        if(TextUtils.isEmpty(loanAmount.getEstimatedAmount())
                || TextUtils.isEmpty(loanAmount.getMaxAmount())) return;

        estimatedAmount = Integer.parseInt(loanAmount.getEstimatedAmount());
        maxAmount = Integer.parseInt(loanAmount.getMaxAmount());

        // The maximum is set before the progress value. For example, max 5000 and estimated 3000
        // show the ring at 60%. An answer that arrives while paused finds the bar again, as
        // onResume does.
        if(progressBar == null) {
            progressBar = (RoundProgressBarV3) rootView.findViewById(R.id.rpb_fb_rate);
        }
        progressBar.setMax(maxAmount);
        progressBar.setProgress(estimatedAmount);
    }

    @Override
    public void showLoanInfo(LoanInfo loanInfo) {

        // Kept for the status checks in onClick and also saved through AppHelper.
        this.loanInfo = loanInfo;
        AppHelper.saveLoanInfo(getContext(), loanInfo);
    }

    @Override
    public void showMessage(String msg) {

        AppHelper.showToast(getContext(), msg);
    }

    @Override
    protected void bindListeners() {
        borrowButton.setOnClickListener(this);

        // The OK buttons lead on: the login tip to the login screen, the profile tip to the host's
        // step screen, and the progressing and using tips to the contract screen. The rejected tip
        // only closes, and every cancel just dismisses.
        loginTipPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                openLogin();
                loginTipPopup.dismiss();
            }

            @Override
            public void onCancel() {
                loginTipPopup.dismiss();
            }
        });

        userInfoTipPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                openLoanTab();
                userInfoTipPopup.dismiss();
            }

            @Override
            public void onCancel() {
                userInfoTipPopup.dismiss();
            }
        });

        progressingTipPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                openContract();
                progressingTipPopup.dismiss();
            }

            @Override
            public void onCancel() {
                progressingTipPopup.dismiss();
            }
        });

        usingTipPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {

                openContract();
                usingTipPopup.dismiss();
            }

            @Override
            public void onCancel() {
                usingTipPopup.dismiss();
            }
        });

        rejectedTipPopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {

                rejectedTipPopup.dismiss();
            }

            @Override
            public void onCancel() {
                rejectedTipPopup.dismiss();
            }
        });
    }

    @Override
    public void updateLoanAmount(LoanAmount loanAmount) {

        // Only stores the answer; startBorrow reads it when the button is tapped.
        this.loanAmount = loanAmount;
    }

    public void startBorrow() {

        // The intent is built before the checks but only launched when an amount exists and allows
        // a loan.
        Intent intent = new Intent(getActivity(), BorrowStepOneV1Activity.class);
        Bundle bundle = new Bundle();

        if(loanAmount == null) {

            AppHelper.showToast(getActivity(), getString(R.string.error_msg_amount));
            return;
        }

        // A refusal shows the server's reason when it has one, else a generic message.
        if(!loanAmount.isCanLoan()) {

            if(!TextUtils.isEmpty(loanAmount.getReason())) {

                AppHelper.showToast(getActivity(), loanAmount.getReason());
            } else {

                AppHelper.showToast(getActivity(), getString(R.string.error_msg_amount1));
            }
            return;
        }

        // The whole LoanAmount goes to the first application step as a Serializable extra, started
        // for a result with request code 0.
        bundle.putSerializable("loanAmount", loanAmount);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);

    }

    @Override
    public void showLoading() {

        showLoading(getContext());
    }

    @Override
    public void hideLoading() {

        dismissLoading();
    }

    @Override
    public LoanAmountVo getLoanAmountVo() {

        // Built for the presenter's amount request. getUser is dereferenced without a null check,
        // and requestLoanAmount only loads when a stored user exists.
        LoanAmountVo loanAmountVo = new LoanAmountVo();

        loanAmountVo.setLoginId(AppHelper.getUserId(getContext()));
        loanAmountVo.setPage(AppHelper.getUser(getContext()).getPage());

        return loanAmountVo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public User getUser() {
        // Reads the stored user on each call rather than caching it.
        return AppHelper.getUser(getContext());
    }

    @Override
    public void showSysError() {

        AppHelper.showToast(getContext(), getString(R.string.error_msg_sys));
    }

    public void openLogin() {

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Casts the host to IndexActivity, so this fragment must live inside it, and passes a fixed
     * step code.
     */
    public void openLoanTab() {

        ((IndexActivity)getActivity()).startStepActivity(10100);
    }

    /**
     * Skips the request when no user is stored, so a logged-out tab keeps its previous ring state.
     */
    public void requestLoanAmount() {

        if(AppHelper.getUser(getContext()) != null) {

            borrowPresenter.loadLoanAmount();
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.btn_fb_borrow:

                // Checks run in order: no user shows the login tip, an incomplete profile shows
                // the profile tip, and only then does the loan status matter.
                if(AppHelper.getUser(getContext()) == null) {

                    loginTipPopup.show(v);
                } else if(!AppHelper.isInfoCompleted(getContext())) {

                    userInfoTipPopup.show(v);
                } else {

                    // paidoff, cancel, withdraw or invalid allow a new application; new, pboc, ocr
                    // or contract_resign show the progressing tip; approve or repayment show the
                    // using tip; decline shows the rejected tip. Any other status, null included,
                    // makes the tap do nothing.
                    if(loanInfo != null) {
                        String status = loanInfo.getLoanProcessingStatus();

                        if("paidoff".equals(status) || "cancel".equals(status)
                                || "withdraw".equals(status) || "invalid".equals(status)) {

                            startBorrow();
                        }

                        // 审核中
                        else if("new".equals(status) || "pboc".equals(status) ||
                                "ocr".equals(status) || "contract_resign".equals(status)) {

                            progressingTipPopup.show(v);
                        }

                        // 授信通过 or 还款中
                        else if("approve".equals(status) || "repayment".equals(status)) {

                            usingTipPopup.show(v);
                        }

                        // 审核被拒绝
                        else if("decline".equals(status)) {

                            rejectedTipPopup.show(v);
                        }

                    } else {

                        // No loan record yet, so the user may apply.
                        startBorrow();
                    }

                }

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Inflates, then finds views, then binds listeners; bindListeners uses the button and
        // popups that initViews creates.
        rootView = inflater.inflate(R.layout.fragment_borrow, container, false);
        initViews(rootView);
        bindListeners();

        return rootView;
    }

    /**
     * Runs when a show or hide transaction toggles this fragment, which does not call onResume.
     * Becoming visible with a network triggers a new amount request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        if(!hidden) {

            if(NetworkUtils.getInstance().isNetworkAvailable(getContext())) {

                requestLoanAmount();
            }
        }
    }

    /**
     * The progress bar reference is dropped on pause; onResume and showLoanAmount find it again
     * from rootView.
     */
    @Override
    public void onPause() {
        super.onPause();
        progressBar = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recovers the bar dropped in onPause before a new answer can arrive.
        if(progressBar == null) {
            progressBar = (RoundProgressBarV3) rootView.findViewById(R.id.rpb_fb_rate);
        }

        // Each resume requests fresh amounts when the network is up; requestLoanAmount still skips
        // a logged-out user.
        if(NetworkUtils.getInstance().isNetworkAvailable(getContext())) {

            requestLoanAmount();
        }
    }

}
