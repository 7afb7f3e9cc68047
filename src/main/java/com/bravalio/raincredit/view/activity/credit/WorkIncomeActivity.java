/*
 * Collects a loan applicant's employer, income and housing details on one screen, checks them and
 * passes them to WorkInfoPresenter for saving. onCreate reads the pageRequestCode extra. loadData
 * then inflates the layout, binds the views, asks the presenter for the income-source and housing
 * dictionaries, and builds the pay-day and region pickers before setUpViews wires the listeners.
 * Picker callbacks and text watchers write the chosen ids and typed text into private fields.
 * validateInput refreshes those fields from the inputs, and getUserInfoVo reads them when the
 * presenter submits. The presenter reports back through the UserInfoOptionsView methods, such as
 * showIncomeSources, showSaveResult and finishStep.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.Dict;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.WorkInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.contract2.UserInfoOptionsView;
import com.bravalio.raincredit.view.popupwindow.AreaPickerPopup;
import com.bravalio.raincredit.view.popupwindow.SingleItemPopup;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serves as the click listener for every tappable view on the screen and as the view
 * side of the presenter contract.
 */
public class WorkIncomeActivity extends BaseV1Activity implements View.OnClickListener, UserInfoOptionsView {

    /**
     * Marks a province, city or district that has not been chosen yet. validateInput rejects any
     * region id that is empty or equal to this value.
     */
    private final String defaultCode = "0";
    /**
     * Stay null while region data is not loaded. Each is built once by its init method and reused
     * on later taps.
     */
    AreaPickerPopup companyRegionPicker, homeRegionPicker;
    /**
     * incomeSourcePicker and housingSituationPicker exist only after their dictionary results
     * arrive. payDayPicker is built during loadData.
     */
    SingleItemPopup incomeSourcePicker, payDayPicker, housingSituationPicker;
    List<Dict> housingSituationDicts, incomeSourceDicts;
    List<FormItem> payDayItems, incomeSourceItems, housingSituationItems;
    /**
     * Set by showIncomeSources and showHousingSituations. onClick checks them before opening the
     * matching picker, because that picker is still null until a non-empty result arrives.
     */
    boolean hasIncomeSources, hasHousingSituations;
    /**
     * Read from the launching intent, with 0 when the extra is missing. finishStep forwards it to
     * the next step.
     */
    int pageRequestCode = 0;
    /**
     * Recomputed from scratch on every edit of either income field. It is only displayed and never
     * submitted.
     */
    long totalIncome = 0;
    LinearLayout tipLayout;
    TextView companyAreaText, payDayText, incomeSourceText, housingSituationText, homeAreaText;
    Button saveButton;
    EditText companyNameEdit, positionEdit, companyStreetEdit, companyPhoneEdit, companyHouseNumEdit;
    EditText companyPhoneAreaEdit, companyPhoneExtEdit, companyMobileEdit, incomeDdiEdit, incomeCashEdit, homeStreetEdit, homeHouseNumEdit;
    TextView totalIncomeText;
    /**
     * Region ids start at "0" and are handed to AreaPickerPopup as its starting selection. Only
     * the picker's onSelected callback replaces them.
     */
    private String companyProvinceId = defaultCode, companyCityId = defaultCode, companyDistrictId = defaultCode;
    /**
     * Filled from the edit texts by validateInput and read by getUserInfoVo, so they hold the
     * values from the last validation pass.
     */
    private String companyName, position, companyAddress, companyDoorNumber;
    private String companyPhoneArea, companyPhone, companyPhoneExt, companyPhoneMobile;
    /**
     * incomeDdi and incomeCash start as "" rather than null because each text watcher calls trim()
     * on the other field's value.
     */
    private String incomeSource, payDate, incomeDdi = "", incomeCash = "";
    /**
     * housingSituation, like incomeSource and payDate, is set only by a picker callback and stays
     * null until the user picks an item.
     */
    private String housingSituation, homeProvinceId = defaultCode, homeCityId = defaultCode, homeDistrictId = defaultCode;
    private String homeAddress, homeDoorNumber;
    /**
     * Assigned in newPresenter. loadData and onClick use it to request dictionaries and submit the
     * form.
     */
    WorkInfoPresenter workIncomePresenter;

    /**
     * Replaces incomeSourceItems with one FormItem per dictionary entry, in the same order. The
     * dict code becomes the item id and the description becomes the shown name.
     */
    private void buildIncomeSourceItems(List<Dict> dicts) {
        incomeSourceItems = new ArrayList<>();
        for (Dict dict : dicts) {
            FormItem item = new FormItem();
            item.setId(dict.getDictCode());
            item.setName(dict.getDictDesc());
            incomeSourceItems.add(item);
        }
    }

    /**
     * Same mapping as buildIncomeSourceItems, but fills housingSituationItems for the housing
     * picker.
     */
    private void buildHousingSituationItems(List<Dict> dicts) {
        housingSituationItems = new ArrayList<>();
        for (Dict dict : dicts) {
            FormItem item = new FormItem();
            item.setId(dict.getDictCode());
            item.setName(dict.getDictDesc());
            housingSituationItems.add(item);
        }
    }

    /**
     * Builds the 31 pay-day choices. Ids run from "1" to "31", and each name is the number
     * followed by the txt_day string, so day 15 gets id "15" and name "15" plus that suffix.
     */
    private void loadPayDayItems() {
        Resources res = getResources();
        payDayItems = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            FormItem item = new FormItem();
            item.setId(String.valueOf(i));
            item.setName(String.valueOf(i) + res.getString(R.string.txt_day));
            payDayItems.add(item);
        }
    }

    /**
     * Reads payDayItems, so loadPayDayItems must have run first. loadData calls it at its very top
     * for this reason.
     */
    private void initPayDayPicker() {
        payDayPicker = new SingleItemPopup(this, payDayItems);
        payDayPicker.setCallback(new SingleItemPopup.SingleItemCallback() {
            @Override
            public void onItemSelected(int position, String id, String name) {
                // Stores the bare day number as the submitted value, while the label shows the
                // suffixed name.
                payDate = id;
                payDayText.setText(name);
            }
        });
    }

    /**
     * Builds the company region picker only when RegionDataCache reports loaded data. Otherwise it
     * shows a toast and leaves companyRegionPicker null, which onClick checks before showing it.
     */
    private void initCompanyAreaPicker() {
        if (RegionDataCache.getInstance().isLoaded()) {
            // The current ids ("0" on the first build) are passed in as the picker's starting
            // selection.
            companyRegionPicker = new AreaPickerPopup(getBaseContext(), companyProvinceId, companyCityId, companyDistrictId);
            companyRegionPicker.setCallback(new AreaPickerPopup.AreaCallback() {
                @Override
                public void onResultText(String text) {
                    // Only the label text changes here. The ids arrive separately through
                    // onSelected and are what validation and submission use.
                    companyAreaText.setText(text);
                }

                @Override
                public void onSelected(String provinceId, String cityId, String districtId) {
                    companyProvinceId = provinceId;
                    companyCityId = cityId;
                    companyDistrictId = districtId;
                }
            });
        } else {
            AppHelper.showToast(WorkIncomeActivity.this, getString(R.string.error_msg_dict_datas));
        }
    }

    /**
     * 初始化住宅地址选择弹窗
     */
    private void initHomeAreaPicker() {
        // Unlike the company picker, a missing data set shows no toast here. homeRegionPicker
        // simply stays null.
        if (RegionDataCache.getInstance().isLoaded()) {
            homeRegionPicker = new AreaPickerPopup(getBaseContext(), homeProvinceId, homeCityId, homeDistrictId);
            homeRegionPicker.setCallback(new AreaPickerPopup.AreaCallback() {
                @Override
                public void onResultText(String text) {
                    homeAreaText.setText(text);
                }

                @Override
                public void onSelected(String provinceId, String cityId, String districtId) {
                    homeProvinceId = provinceId;
                    homeCityId = cityId;
                    homeDistrictId = districtId;
                }
            });
        }
    }


    /**
     * Checks fields from top to bottom and returns true (meaning error) at the first failure,
     * after a toast for that field. It returns false only when every check passes. As a side
     * effect it copies the edit-text contents into the fields that getUserInfoVo reads, so it must
     * run before submitWorkInfo.
     */
    private boolean validateInput() {
        boolean error;

        // 公司名称(必填)
        companyName = companyNameEdit.getText().toString();
        if (!TextUtils.isEmpty(companyName)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_company_name));
            return error;
        }

        // 公司职位(必填)
        position = positionEdit.getText().toString();
        if (!TextUtils.isEmpty(position)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_position_name));
            return error;
        }

        // 所属省市区(必填)
        if ((!TextUtils.isEmpty(companyProvinceId) && !defaultCode.equals(companyProvinceId)) &&
                (!TextUtils.isEmpty(companyCityId) && !defaultCode.equals(companyCityId)) &&
                (!TextUtils.isEmpty(companyDistrictId) && !defaultCode.equals(companyDistrictId))) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_company_area));
            return error;
        }

        // 街道地址(必填)
        companyAddress = companyStreetEdit.getText().toString();
        if (!TextUtils.isEmpty(companyAddress)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_company_street));
            return error;
        }

        //门牌号码（必填）
        companyDoorNumber = companyHouseNumEdit.getText().toString();
        if (!TextUtils.isEmpty(companyDoorNumber)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_company_housenum));
            return error;
        }

        companyPhoneArea = companyPhoneAreaEdit.getText().toString();
        companyPhone = companyPhoneEdit.getText().toString();
        companyPhoneExt = companyPhoneExtEdit.getText().toString();
        companyPhoneMobile = companyMobileEdit.getText().toString();
        // When area code, number and extension are all empty, a mobile number is required and must
        // pass isValidMobile. Otherwise the landline path is taken: area code and number are
        // required, the number needs at least 8 characters, the extension is optional, and the
        // mobile is not checked. For example, only an extension filled in fails with
        // error_msg_company_phone1.
        if (TextUtils.isEmpty(companyPhoneArea) && TextUtils.isEmpty(companyPhone)
                && TextUtils.isEmpty(companyPhoneExt)) {
            // 固定电话信息都没填
            if (!TextUtils.isEmpty(companyPhoneMobile)) {
                if (HighlightUtils.isValidMobile(companyPhoneMobile)) {
                    error = false;
                } else {
                    error = true;
                    AppHelper.showToast(this, getString(R.string.error_msg_company_phone5));
                    return error;
                }
            } else {
                // 移动电话信息也为空，请录入固定电话或移动电话
                error = true;
                AppHelper.showToast(this, getString(R.string.error_msg_company_phone4));
                return error;
            }
        } else {
            // 固定电话信息不全(至少有一个不为空)
            if (TextUtils.isEmpty(companyPhoneArea)) {
                // 请输入公司电话区号
                error = true;
                AppHelper.showToast(this, getString(R.string.error_msg_company_phone1));
                return error;
            }

            if (TextUtils.isEmpty(companyPhone)) {
                // 请输入公司电话号码
                error = true;
                AppHelper.showToast(this, getString(R.string.error_msg_company_phone2));
                return error;
            } else if (!TextUtils.isEmpty(companyPhone) && companyPhone.length() < 8) {
                error = true;
                AppHelper.showToast(this, getString(R.string.error_msg_company_phone6));
                return error;
            }

            error = false;
        }

        // 收入来源 （必填）
        if (!TextUtils.isEmpty(incomeSource)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_income_source));
            return error;
        }

        // 发放每月月收入日 （必填）
        if (!TextUtils.isEmpty(payDate)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_income_paydate));
            return error;
        }

        // Re-read from the edit text, although the text watcher already mirrors it, so the
        // submitted value matches what is on screen.
        incomeDdi = incomeDdiEdit.getText().toString();
        if (!TextUtils.isEmpty(incomeDdi)) {
            error = false;
        } else {
            // 请输入每月工资性收入/收款
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_income_ddi));
            return error;
        }

        incomeCash = incomeCashEdit.getText().toString();
        if (!TextUtils.isEmpty(incomeCash)) {
            error = false;
        } else {
            // 请输入每月现金收入/收款
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_income_cash));
            return error;
        }


        // 住房情况（必填）
        if (!TextUtils.isEmpty(housingSituation)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_housing_situation));
            return error;
        }


        // 住宅所属省市区(必填)
        if ((!TextUtils.isEmpty(homeProvinceId) && !defaultCode.equals(homeProvinceId)) &&
                (!TextUtils.isEmpty(homeCityId) && !defaultCode.equals(homeCityId)) &&
                (!TextUtils.isEmpty(homeDistrictId) && !defaultCode.equals(homeDistrictId))) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_housing_area));
            return error;
        }

        // 街道地址(必填)
        homeAddress = homeStreetEdit.getText().toString();
        if (!TextUtils.isEmpty(homeAddress)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_housing_street));
            return error;
        }

        //门牌号码（必填）
        homeDoorNumber = homeHouseNumEdit.getText().toString();
        if (!TextUtils.isEmpty(homeDoorNumber)) {
            error = false;
        } else {
            error = true;
            AppHelper.showToast(this, getString(R.string.error_msg_housing_housenum));
            return error;
        }

        // Reaching this line means every earlier check set error to false.
        return error;
    }

    /**
     * Delegates to newPresenter, which also keeps the presenter in workIncomePresenter for later
     * use.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showSaveResult(UserInfoSaveResult result) {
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

    @Override
    public void showIncomeSources(List<Dict> dicts) {
        if (dicts != null && dicts.size() > 0) {
            incomeSourceDicts = dicts;
            buildIncomeSourceItems(dicts);
            incomeSourcePicker = new SingleItemPopup(this, incomeSourceItems);
            incomeSourcePicker.setCallback(new SingleItemPopup.SingleItemCallback() {
                @Override
                public void onItemSelected(int position, String id, String name) {
                    incomeSource = id;
                    incomeSourceText.setText(name);
                }
            });

            hasIncomeSources = true;
        } else {
            hasIncomeSources = false;
        }
    }

    @Override
    protected void loadData() {
        // Runs before the layout is set because initPayDayPicker, further down, needs the items.
        loadPayDayItems();

        // The content view must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_work_income);
        setLeftVisible(false);
        initTopBar(this, getString(R.string.txt_work_income), null, true);

        tipLayout = (LinearLayout) findViewById(R.id.mod_abaseinfo_work_income_tip);
        //公司所属地区
        companyAreaText = (TextView) findViewById(R.id.txt_aworkin_area);

        saveButton = (Button) findViewById(R.id.btn_save);

        homeAreaText = (TextView) findViewById(R.id.txt_resid_jzqy);
        payDayText = (TextView) findViewById(R.id.txt_resid_gzffr);
        incomeSourceText = (TextView) findViewById(R.id.txt_resid_srly);
        housingSituationText = (TextView) findViewById(R.id.txt_resid_zfqk);

        // 公司名称
        this.companyNameEdit = (EditText) findViewById(R.id.edit_aworkin_dwmc);
        // 公司职位
        this.positionEdit = (EditText) findViewById(R.id.edit_aworkin_gzgw);


        // 公司详细街道地址
        this.companyStreetEdit = (EditText) findViewById(R.id.edit_aworkin_jddz);

        this.companyHouseNumEdit = (EditText) findViewById(R.id.edit_aworkin_mphm);
        this.companyPhoneEdit = (EditText) findViewById(R.id.edit_aworkin_dwdh);
        this.companyPhoneAreaEdit = (EditText) findViewById(R.id.edit_aworkin_qh);
        this.companyPhoneExtEdit = (EditText) findViewById(R.id.edit_aworkin_fjh);
        this.companyMobileEdit = (EditText) findViewById(R.id.edit_aworkin_dwdh_phone);
        this.incomeDdiEdit = (EditText) findViewById(R.id.edit_resid_gzkysr);
        this.incomeCashEdit = (EditText) findViewById(R.id.edit_resid_xjysr);
        this.homeStreetEdit = (EditText) findViewById(R.id.edit_resid_jddz);

        this.homeHouseNumEdit = (EditText) findViewById(R.id.edit_resid_mphm);

        this.totalIncomeText = (TextView) findViewById(R.id.txt_resid_srzh);

        initServicePhone(this);

        // The income source and housing pickers stay unset until these results arrive, and onClick
        // guards them with the has* flags.
        workIncomePresenter.loadIncomeSources();
        workIncomePresenter.loadHousingSituations();

        initPayDayPicker();

        // Measures in milliseconds how long building both region pickers takes, for the log line.
        long start = System.currentTimeMillis();
        initCompanyAreaPicker();
        initHomeAreaPicker();
        long end = System.currentTimeMillis();
        LogUtils.log("initCompanyAddressPopWindow-initHousingAddressPopWindow耗时：" + (end - start));
        // Runs last because the listeners it attaches reference views bound above.
        setUpViews();
    }

    @Override
    public void showHousingSituations(List<Dict> dicts) {
        // Works like showIncomeSources, but for housing situations. An empty result keeps
        // hasHousingSituations false.
        if (dicts != null && dicts.size() > 0) {
            housingSituationDicts = dicts;
            buildHousingSituationItems(dicts);
            housingSituationPicker = new SingleItemPopup(this, housingSituationItems);
            housingSituationPicker.setCallback(new SingleItemPopup.SingleItemCallback() {
                @Override
                public void onItemSelected(int position, String id, String name) {
                    housingSituation = id;
                    housingSituationText.setText(name);
                }
            });
            hasHousingSituations = true;
        } else {
            hasHousingSituations = false;
        }
    }

    @Override
    protected void setUpViews() {
        housingSituationText.setOnClickListener(this);
        incomeSourceText.setOnClickListener(this);
        companyAreaText.setOnClickListener(this);
        homeAreaText.setOnClickListener(this);
        payDayText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        incomeDdiEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recomputes the total as salary income plus cash income, counting an empty field as
            // zero. For example, typing "3000" here with "500" in the cash field shows 3500.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reset first so that clearing both fields shows 0.
                totalIncome = 0L;

                if (charSequence.length() > 0) {
                    // Mirrors this field into incomeDdi so the cash watcher can add the latest
                    // value.
                    incomeDdi = charSequence.toString();
                    long tempIncomeDdi = Long.parseLong(incomeDdi);

                    if (incomeCash.trim().length() > 0) {
                        long tempIncomeCash = Long.parseLong(incomeCash);
                        totalIncome = tempIncomeDdi + tempIncomeCash;
                    } else {
                        totalIncome = tempIncomeDdi;
                    }
                } else {
                    // After this field is cleared, the total falls back to the cash amount alone,
                    // or stays 0 if cash is empty too.
                    incomeDdi = "";
                    if (incomeCash.trim().length() > 0) {
                        long tempIncomeCash = Long.parseLong(incomeCash);
                        totalIncome = tempIncomeCash;
                    }
                }

                totalIncomeText.setText(String.valueOf(totalIncome));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        incomeCashEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Mirror of the salary watcher with the roles swapped. For example, cash "800" with an
            // empty salary field shows 800.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                totalIncome = 0L;

                if (charSequence.length() > 0) {
                    incomeCash = charSequence.toString();
                    long tempIncomeCash = Long.parseLong(incomeCash);

                    if (incomeDdi.trim().length() > 0) {
                        long tempIncomeDdi = Long.parseLong(incomeDdi);
                        totalIncome = tempIncomeCash + tempIncomeDdi;
                    } else {
                        totalIncome = tempIncomeCash;
                    }
                } else {
                    incomeCash = "";
                    if (incomeDdi.trim().length() > 0) {
                        long tempIncomeDdi = Long.parseLong(incomeDdi);
                        totalIncome = tempIncomeDdi;
                    }
                }

                totalIncomeText.setText(String.valueOf(totalIncome));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    /**
     * Creates the presenter bound to this view and keeps it in workIncomePresenter.
     * createPresenter returns the same instance.
     */
    protected WorkInfoPresenter newPresenter() {
        workIncomePresenter = new WorkInfoPresenter(this);
        return workIncomePresenter;
    }

    /**
     * In this screen's contract, finishStep moves to the contact info step and finishes this
     * activity. pageRequestCode is sent both as an extra and as the request code.
     */
    @Override
    public void finishStep() {
        Intent intent = new Intent(WorkIncomeActivity.this, ContactInfoActivity.class);
        intent.putExtra("pageRequestCode", pageRequestCode);
        startActivityForResult(intent, pageRequestCode);
        finish();
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    /**
     * hideLoading here only cancels the toast and sends nothing.
     */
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
        UserInfoVo vo = new UserInfoVo();
        vo.setUserId(AppHelper.getUserId(this));
        vo.setPage(AppHelper.getUserPage(this));
        vo.setCompany(companyName);
        vo.setPosition(position);
        vo.setCompanyProvinceId(companyProvinceId);
        vo.setCompanyCityId(companyCityId);
        vo.setCompanyDistrictId(companyDistrictId);
        vo.setCompanyAddress(companyAddress);
        vo.setCompanyDoorNumber(companyDoorNumber);
        if (!TextUtils.isEmpty(companyPhone)) {
            vo.setCompanyPhoneType("FIXED");
            vo.setCompanyPhoneAreaCode(companyPhoneArea);
            vo.setCompanyPhone(companyPhone);
            vo.setCompanyPhoneExtNumber(companyPhoneExt);
        } else {
            vo.setCompanyPhoneType("MOBILE");
            vo.setCompanyPhoneMobile(companyPhoneMobile);
        }

        vo.setIncomeSource(incomeSource);
        vo.setPaydate(payDate);
        vo.setIncomeDdi(incomeDdi);
        vo.setIncomeCash(incomeCash);
        vo.setHousingSituation(housingSituation);
        vo.setHomeProvinceId(homeProvinceId);
        vo.setHomeCityId(homeCityId);
        vo.setHomeDistrictId(homeDistrictId);
        vo.setHomeAddress(homeAddress);
        vo.setLiveDoorNumber(homeDoorNumber);
        return vo;
    }

    @Override
    public void showDictError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }


    @Override
    public void onBackPressed() {
        // The result codes tell the screen that opened this one why it closed. With no network it
        // returns 100001. With network and the credit tab (index 2) current it returns 70002. Otherwise no
        // result is set. When not opened from the index, the index screen is started instead.
        if (RcApp.indexLaunched) {
            if (!NetworkUtils.getInstance().isConnected(WorkIncomeActivity.this)) {
                // 没网络
                setResult(100001);
            } else {
                // 有网络
                if (NetworkUtils.getInstance().isConnected(WorkIncomeActivity.this) && RcApp.currentTabIndex == 2) {
                    setResult(70002);
                }
            }
        } else {
            startActivity(new Intent(this, IndexActivity.class));
        }
        // Runs on every path, and the default back handling in super is not called.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (checkNetwork(this)) {
                    boolean validateOk = validateInput();
                    if (!validateOk) {
                        // validateInput returns true on error
                        workIncomePresenter.submitWorkInfo();
                    }
                }
                break;
            case R.id.txt_resid_zfqk:
                // The flag guards against housingSituationPicker still being null before its
                // dictionary arrives.
                if (hasHousingSituations) {
                    housingSituationPicker.show(view);
                } else {
                    AppHelper.showToast(this, getString(R.string.error_msg_dict_datas));
                }
                break;
            case R.id.txt_resid_jzqy:
                // 住房所在地
                if (!RegionDataCache.getInstance().isLoaded()) {
                    try {
                        RegionDataCache.getInstance().loadAssetData(getBaseContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RegionDataCache.getInstance().restoreData(getBaseContext());
                }
                // If region data still is not loaded, initHomeAreaPicker leaves homeRegionPicker
                // null, and the tap opens nothing.
                if (homeRegionPicker == null) {
                    initHomeAreaPicker();
                }
                if (homeRegionPicker != null) {
                    homeRegionPicker.show(view);
                }
                break;
            case R.id.txt_aworkin_area:
                // 公司所属地区
                if (!RegionDataCache.getInstance().isLoaded()) {
                    try {
                        RegionDataCache.getInstance().loadAssetData(getBaseContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RegionDataCache.getInstance().restoreData(getBaseContext());
                }
                // initCompanyAreaPicker shows a toast when region data is missing and leaves
                // companyRegionPicker null, so nothing opens.
                if (companyRegionPicker == null) {
                    initCompanyAreaPicker();
                }
                if (companyRegionPicker != null) {
                    companyRegionPicker.show(view);
                }
                break;

            case R.id.txt_resid_srly:
                // Same guard as for housing: incomeSourcePicker exists only after a non-empty
                // income-source result.
                if (hasIncomeSources) {
                    incomeSourcePicker.show(view);
                } else {
                    AppHelper.showToast(this, getString(R.string.error_msg_dict_datas));
                }
                break;
            case R.id.txt_resid_gzffr:
                // No guard is needed because loadData always builds payDayPicker.
                payDayPicker.show(view);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0 when the launching intent has no such extra.
        pageRequestCode = getIntent().getIntExtra("pageRequestCode", 0);

        loadIfNetworkAvailable(this);
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }
}
