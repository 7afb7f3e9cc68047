/*
 * Collects bank-card details: a card number, a bank picked from a list, a province/city/district
 * area and a branch name. Picking the last list entry reveals a free-text bank name field instead.
 * The bank list comes from a string-array resource. The area picker needs RegionDataCache to be
 * loaded and is built on first tap if it was not ready at start. Pressing save checks the network,
 * then runs validateForm, and only asks BankCardPresenter to submit when every check passed;
 * getUserInfoVo exposes the validated values. finishStep returns bankName and bankCardNumber with
 * result 103011, which BankcardBindActivity uses to show the card.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.BankCardPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoView;
import com.bravalio.raincredit.view.popupwindow.AreaPickerPopup;
import com.bravalio.raincredit.view.popupwindow.SingleItemPopup;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

public class BankcardEditActivity extends BaseV1Activity implements View.OnClickListener, UserInfoView {

    BankCardPresenter presenter;

    AreaPickerPopup areaPicker;
    TextView bankNameView;//开户银行
    TextView areaView;//开户行地区
    Button saveButton;//保存按钮
    EditText cardNumEdit;//银行卡号
    EditText bankNameEdit;//其它银行
    EditText branchNameEdit;//开户支行
    SingleItemPopup optionPicker;
    LinearLayout nameLayout;
    View nameSplitView;

    /**
     * 个人银行信息
     */
    private String bankName;
    private String cardNumber;
    /**
     * The area ids are written by the area picker callback; validateForm treats an empty id or "0"
     * as not chosen.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String branchName;

    /**
     * 选中的开户银行
     */
    private String selectedBankName;
    /**
     * Stays -1 until a bank is picked. It is compared with bankItems.size() - 1 to tell the
     * free-text entry apart from a listed bank.
     */
    private int selectedIndex = -1;
    List<FormItem> bankItems = null;
    /**
     * Area id meaning no choice was made; validateForm rejects the form if any of the three ids
     * equals it.
     */
    private final String unsetId = "0";


    /**
     * Each item's id is its position as a string and its name is the array entry, so the third
     * entry gets id "2".
     */
    private void loadBankItems() {
        String[] bankNames = getResources().getStringArray(R.array.bank_data_array);
        bankItems = new ArrayList<FormItem>();
        for (int index = 0; index < bankNames.length; index++) {
            FormItem item = new FormItem();
            item.setId(String.valueOf(index));
            item.setName(bankNames[index]);
            bankItems.add(item);
        }
    }


    /**
     * 判空
     */
    private boolean validateForm() {
        // Note the sense of the result: true means a check failed and a toast was shown, false
        // means the form may be submitted. Checks stop at the first failure, in this order: card
        // number, bank name, area, branch.
        boolean result = false;
        // cardNumber, bankName and branchName are stored as fields here, so getUserInfoVo and
        // finishStep see the values read by the last call.
        cardNumber = cardNumEdit.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            AppHelper.showToast(this, getString(R.string.error_msg_bank_card_num));
            result = true;
        } else if (cardNumber.length() < 15) {
            AppHelper.showToast(this, getString(R.string.error_msg_bank_card_num1));
            result = true;
        } else {
            // With the free-text entry chosen, the typed name is used. Otherwise the list choice
            // is used, which is null if nothing was picked yet and so fails the empty check below.
            if (selectedIndex == bankItems.size() - 1) {
                bankName = bankNameEdit.getText().toString();
            } else {
                bankName = selectedBankName;
            }
            if (TextUtils.isEmpty(bankName)) {
                AppHelper.showToast(this, getString(R.string.error_msg_bank_name));
                result = true;
            } else {
                if (TextUtils.isEmpty(provinceId) || unsetId.equals(provinceId) ||
                        TextUtils.isEmpty(cityId) || unsetId.equals(cityId) ||
                        TextUtils.isEmpty(districtId) || unsetId.equals(districtId)) {
                    AppHelper.showToast(this, getString(R.string.error_msg_bank_area));
                    result = true;
                } else {
                    branchName = branchNameEdit.getText().toString();
                    if (TextUtils.isEmpty(branchName)) {
                        AppHelper.showToast(this, getString(R.string.error_msg_bank_branch));
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 省市区地区选择
     */
    private void initAreaPicker() {
        // Built only when region data is ready; otherwise areaPicker stays null and onClick
        // retries after loading the data.
        if (RegionDataCache.getInstance().isLoaded()) {
            areaPicker = new AreaPickerPopup(getBaseContext(), provinceId, cityId, districtId);
            areaPicker.setCallback(new AreaPickerPopup.AreaCallback() {
                @Override
                public void onResultText(String text) {
                    areaView.setText(text);
                }

                @Override
                public void onSelected(String province, String city, String district) {
                    provinceId = province;
                    cityId = city;
                    districtId = district;
                }
            });
        }
    }


    private void initOptionPicker() {
        optionPicker = new SingleItemPopup(this, bankItems);
        optionPicker.setCallback(new SingleItemPopup.SingleItemCallback() {
            @Override
            public void onItemSelected(int index, String value, String text) {
                // The index is stored for validateForm, but selectedBankName changes only for
                // listed banks. A later free-text choice therefore keeps the earlier listed name,
                // which validateForm then ignores.
                selectedIndex = index;
                if (index == bankItems.size() - 1) {
                    showNameLayout();
                } else {
                    selectedBankName = text;
                    hideNameLayout();
                }
                bankNameView.setText(text);
            }
        });
    }

    private void showNameLayout() {
        nameLayout.setVisibility(View.VISIBLE);
        nameSplitView.setVisibility(View.VISIBLE);
    }

    private void hideNameLayout() {
        nameLayout.setVisibility(View.GONE);
        nameSplitView.setVisibility(View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newBankcardEditPresenter();
    }

    @Override
    public void showSaveResult(UserInfoSaveResult result) {
        // Builds a fresh User from the save result's completion flag, user id and page, and stores
        // it through AppHelper.
        User user = new User();
        user.setInfoCompleted(result.isInfoCompleted());
        user.setUserId(result.getUserId());
        user.setPage(result.getPage());

        AppHelper.saveUser(this, user);
    }

    @Override
    public void showMessage(String msg) {
        AppHelper.showToast(this, msg);
    }


    /**
     * 初始化控件
     */
    @Override
    protected void loadData() {
        setContentView(R.layout.activity_bankcard_edit);

        initTopBar(this, getString(R.string.txt_add_bankcard), null, false);

        // Must come before initOptionPicker, which hands bankItems to the popup.
        loadBankItems();

        areaView = (TextView) findViewById(R.id.txt_bkedit_area);
        saveButton = (Button) findViewById(R.id.btn_save);
        cardNumEdit = (EditText) findViewById(R.id.edit_bkedit_num);
        bankNameEdit = (EditText) findViewById(R.id.edit_bkedit_bname);//其它银行
        branchNameEdit = (EditText) findViewById(R.id.edit_bkedit_subb_name);
        bankNameView = (TextView) findViewById(R.id.text_bkedit_bname);
        nameLayout = (LinearLayout) findViewById(R.id.mod_bkedit_name);
        nameSplitView = findViewById(R.id.view_name_spilt);

        initOptionPicker();
        initAreaPicker();


        /**
         * 初始化电话号码
         */
        initServicePhone(BankcardEditActivity.this);

        setUpViews();
    }

    @Override
    protected void setUpViews() {
        areaView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    protected BankCardPresenter newBankcardEditPresenter() {
        presenter = new BankCardPresenter(this);
        return presenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save://保存按钮
                // Submission needs a network, then a false from validateForm, meaning every field
                // passed.
                if (checkNetwork(BankcardEditActivity.this)) {
                    boolean validResult = validateForm();//判断是否都填了
                    if (!validResult) {
                        presenter.submitBankCardInfo();
                    }
                }
                break;
            case R.id.text_bkedit_bname://开户银行
                if (null != optionPicker) {
                    optionPicker.show(v);
                }
                break;
            case R.id.txt_bkedit_area://开户行地区
                // Loads region data from assets on demand; a failure is only printed, and
                // restoreData still runs afterwards.
                if (!RegionDataCache.getInstance().isLoaded()) {
                    try {
                        RegionDataCache.getInstance().loadAssetData(getBaseContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RegionDataCache.getInstance().restoreData(getBaseContext());
                }
                if (null == areaPicker) {
                    initAreaPicker();
                }
                // If region data still did not load, initAreaPicker leaves areaPicker null and
                // nothing opens.
                if (null != areaPicker) {
                    areaPicker.show(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIfNetworkAvailable(this);//如果有网
    }

    @Override
    public void finishStep() {

        // The card data goes back to the caller and the screen closes.
        Intent intent = new Intent();
        // Holds the card number as last read in validateForm, unmasked; BankcardBindActivity
        // splits it for display.
        intent.putExtra("bankName", bankName);
        intent.putExtra("bankCardNumber", cardNumber);
        setResult(103011, intent);
        finish();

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
    public void showSaveError() {
        AppHelper.showToast(this, getString(R.string.error_msg_save_info));
    }

    @Override
    public UserInfoVo getUserInfoVo() {
        // Combines the stored user id and page with the form values read in validateForm and set
        // by the area picker.
        UserInfoVo userInfoVo = new UserInfoVo();
        userInfoVo.setUserId(AppHelper.getUserId(this));
        userInfoVo.setPage(AppHelper.getUserPage(this));
        userInfoVo.setBankCardNumber(cardNumber);
        userInfoVo.setBankName(bankName);
        userInfoVo.setBankProvinceId(provinceId);
        userInfoVo.setBankCityId(cityId);
        userInfoVo.setBankDistrictId(districtId);
        userInfoVo.setBankBranch(branchName);

        return userInfoVo;
    }


}
