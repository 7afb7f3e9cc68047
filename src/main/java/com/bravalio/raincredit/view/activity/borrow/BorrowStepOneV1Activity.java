/*
 * First borrow step as a form: the user types an amount, picks a period from a wheel popup and a
 * purpose from a single-choice popup, then either previews repayments or submits the plan.
 * onCreate reads the LoanAmount extra into the min and max bounds and the application id before
 * the base class load step. loadData then builds the form, defaults the period to 12 and asks the
 * presenter for purpose dictionaries. showDicts turns those into the purpose popup, getLoanPlanVo
 * packs the current selections, and goToStepTwo opens BorrowStepTwoActivity with a loan number.
 * Both validate methods write selectedAmount, so openPreview and getLoanPlanVo read the amount
 * that was last checked.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BorrowStepOnePresenter;
import com.bravalio.raincredit.model.bean.borrow.LoanAmount;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.activity.repay.RepayPreviewActivity;
import com.bravalio.raincredit.view.contract.borrow.LoanPlanView;
import com.bravalio.raincredit.view.popupwindow.PeriodWheelPopupWindow;
import com.bravalio.raincredit.view.popupwindow.SingleItemPopup;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;
import com.bravalio.raincredit.view.vo.LoanPlanVo;

import java.util.ArrayList;
import java.util.List;

public class BorrowStepOneV1Activity extends BaseV1Activity implements View.OnClickListener, LoanPlanView {

    Button nextButton;
    Button previewButton;
    PeriodWheelPopupWindow periodPopup;
    BorrowStepOnePresenter borrowStepOnePresenter;

    SingleItemPopup purposePopup;

    List<FormItem> purposeItems;
    List<FormItem> formItems;

    LoanAmount loanAmount;
    List<String> installmentNumbers;
    TextView moneyText;
    TextView periodText;
    TextView purposeText;
    EditText moneyEdit;
    boolean purposeLoaded;

    /**
     * Inclusive bounds from the LoanAmount extra; an entry equal to either bound passes
     * validation.
     */
    long maxAmount = 0;
    long minAmount = 0;
    String loanApplicationId;

    /**
     * Values sent by getLoanPlanVo and openPreview; selectedPurpose stays empty until a purpose is
     * picked, and validateAll rejects it while it is empty.
     */
    long selectedAmount = 0;
    String selectedPeriods = "";
    String selectedPurpose = "";

    /**
     * Needs the loanAmount extra, whose min and max strings are parsed with Long.parseLong. It
     * must run before loadData, because the money tip shows both bounds.
     */
    private void loadIntentData() {
        loanAmount = (LoanAmount) getIntent().getSerializableExtra("loanAmount");
        maxAmount = Long.parseLong(loanAmount.getMaxAmount());
        minAmount = Long.parseLong(loanAmount.getMinAmount());
        installmentNumbers = loanAmount.getInstallmentNumber();
        loanApplicationId = loanAmount.getLoanApplicationId();
        formItems = new ArrayList<>();
    }

    /**
     * Returns true when a check failed and a toast was shown, and false when every check passes.
     * The checks run in the order empty entry, range, period and stop at the first failure; with
     * bounds 500 and 5000, an entry of 6000 shows the range toast and returns true.
     */
    private boolean validateMoneyAndPeriod() {
        String money = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(money)) {
            AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_selected_money_empty));
        } else {
            selectedAmount = Long.parseLong(money);
            if ((selectedAmount > maxAmount) || (selectedAmount < minAmount)) {
                AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_selected_money));
            } else if (TextUtils.isEmpty(selectedPeriods)) {
                AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_periods));
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Same return contract as validateMoneyAndPeriod, with a purpose check placed between the
     * range and period checks; submit uses this one, while preview skips the purpose.
     */
    private boolean validateAll() {
        String money = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(money)) {
            AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_selected_money_empty));
        } else {
            selectedAmount = Long.parseLong(money);
            if ((selectedAmount > maxAmount) || (selectedAmount < minAmount)) {
                AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_selected_money));
            } else if (TextUtils.isEmpty(selectedPurpose)) {
                AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_purpose));
            } else if (TextUtils.isEmpty(selectedPeriods)) {
                AppHelper.showToast(this, getString(R.string.error_msg_borrow_s1_periods));
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createBorrowStepOnePresenter();
    }

    protected BorrowStepOnePresenter createBorrowStepOnePresenter() {
        borrowStepOnePresenter = new BorrowStepOnePresenter(this);
        return borrowStepOnePresenter;
    }

    @Override
    public void showMessage(String text) {
        AppHelper.showToast(this, text);
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void showSysError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }

    @Override
    public void goToStepTwo(String loanNumber) {
        Intent intent = new Intent(BorrowStepOneV1Activity.this, BorrowStepTwoActivity.class);
        intent.putExtra("loanNumber", loanNumber);
        startActivityForResult(intent, 10101);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Built fresh on each call from the fields set by validation and the popups, plus the user id
     * from AppHelper.
     */
    @Override
    public LoanPlanVo getLoanPlanVo() {
        LoanPlanVo requestParams = new LoanPlanVo();
        requestParams.setUserId(AppHelper.getUserId(this));
        requestParams.setSelectedAmount(String.valueOf(selectedAmount));
        requestParams.setLoanPurpose(selectedPurpose);
        requestParams.setInstallmentNumber(selectedPeriods);
        requestParams.setLoanApplicationId(loanApplicationId);
        return requestParams;
    }

    @Override
    public void showDicts(List<Dict> dicts) {
        // A null or empty list leaves purposeLoaded false, so tapping the purpose field shows the
        // dictionary error toast instead of a popup. Each dictionary code becomes an item id and
        // its description the shown name; picking an item shows the name and stores the code in
        // selectedPurpose.
        if ((dicts != null) && (dicts.size() > 0)) {
            purposeItems = new ArrayList<>();
            for (Dict dict : dicts) {
                FormItem item = new FormItem();
                item.setId(dict.getDictCode());
                item.setName(dict.getDictDesc());
                purposeItems.add(item);
            }
            // Each non-empty call builds a new popup and replaces any earlier one.
            purposePopup = new SingleItemPopup(BorrowStepOneV1Activity.this, purposeItems);
            purposePopup.setCallback(new SingleItemPopup.SingleItemCallback() {
                @Override
                public void onItemSelected(int index, String id, String name) {
                    purposeText.setText(name);
                    selectedPurpose = id;
                }
            });
            purposeLoaded = true;
        }
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_borrow_step_one_v1);
        setUpTopBarListener();
        nextButton = (Button) findViewById(R.id.btn_abs_next);
        previewButton = (Button) findViewById(R.id.btn_abs_preview);
        moneyText = (TextView) findViewById(R.id.txt_absone_money);
        periodText = (TextView) findViewById(R.id.txt_absone_periods);
        purposeText = (TextView) findViewById(R.id.txt_absone_purpose);
        moneyEdit = (EditText) findViewById(R.id.edit_bstepone_money);

        // Formats minAmount and then maxAmount into the tip, which is why loadIntentData must
        // already have run.
        String moneyTip = String.format(getString(R.string.borrow_step_one_money_tip),
                String.valueOf(minAmount), String.valueOf(maxAmount));
        moneyText.setText(moneyTip);
        periodPopup = new PeriodWheelPopupWindow(this);
        // Wheel index 0 and selectedPeriods "12" are set together, so the period check passes even
        // if the wheel is never opened.
        periodPopup.setSelectedIndex(0);
        selectedPeriods = "12";
        periodText.setText("12\u671f");

        initServicePhone(this);
        setUpViews();
        // Uses borrowStepOnePresenter, so createBorrowStepOnePresenter must have assigned it
        // before loadData runs.
        borrowStepOnePresenter.loadLoanPurposes();
    }

    @Override
    protected void setUpViews() {
        periodText.setOnClickListener(this);
        purposeText.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The wheel reports both a value and a display text: the text goes to the label and the
        // value goes into selectedPeriods.
        periodPopup.setListener(new PeriodWheelPopupWindow.PeriodSelectListener() {
            @Override
            public void onPeriodSelected(int index, String period, String periodDesc) {
                periodText.setText(periodDesc);
                selectedPeriods = period;
            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    public void openPreview() {
        Intent intent = new Intent(BorrowStepOneV1Activity.this, RepayPreviewActivity.class);
        // Every value is passed as a string; selectedAmount here is the one validateMoneyAndPeriod
        // has just parsed.
        intent.putExtra("loanApplicationId", String.valueOf(loanApplicationId));
        intent.putExtra("selectedMoney", String.valueOf(selectedAmount));
        intent.putExtra("periods", String.valueOf(selectedPeriods));
        startActivityForResult(intent, 10101);
    }

    @Override
    public void onClick(View v) {
        // Both buttons check the network first and act only when their validation returns false.
        // The purpose tap is guarded by purposeLoaded because purposePopup stays null until
        // showDicts receives data.
        switch (v.getId()) {
            case R.id.btn_abs_preview:
                if (checkNetwork(this)) {
                    if (!validateMoneyAndPeriod()) {
                        openPreview();
                    }
                }
                break;
            case R.id.btn_abs_next:
                if (checkNetwork(this)) {
                    if (!validateAll()) {
                        borrowStepOnePresenter.submitLoanPlan();
                    }
                }
                break;
            case R.id.txt_absone_purpose:
                if (purposeLoaded) {
                    purposePopup.show(v);
                } else {
                    AppHelper.showToast(this, getString(R.string.error_msg_dict_datas));
                }
                break;
            case R.id.txt_absone_periods:
                periodPopup.show(v);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any loading, and loadIntentData runs before
        // loadIfNetworkAvailable so the bounds are set by the time loadData formats them.
        RcApp.primaryActivities.add(this);
        loadIntentData();
        loadIfNetworkAvailable(this);
    }
}
