/*
 * Collects two contacts for the user and saves them. onCreate reads "pageRequestCode" and leaves
 * loading to loadIfNetworkAvailable, while loadData inflates the form and wires the area text and
 * save button. A save checks the network, then validateInput, then asks the presenter to submit.
 * The presenter reads getUserInfoVo and reports through showSaveResult, showMessage or
 * showSaveError, and finishStep opens bank card binding and closes this screen. The area picker's
 * choice is held in provinceId, cityId and districtId until the VO is built.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.ContactSavePresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoView;
import com.bravalio.raincredit.view.popupwindow.AreaPickerPopup;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 联系人信息：填写两位联系人，保存后进入银行卡绑定。"pageRequestCode"原样传给下一步。
 */
public class ContactInfoActivity extends BaseV1Activity implements View.OnClickListener, UserInfoView {
    ContactSavePresenter contactPresenter;
    EditText relationEdit, nameEdit, phoneEdit, addressEdit;
    EditText otherRelationEdit, otherNameEdit, otherPhoneEdit;
    TextView areaText;
    Button saveButton;
    AreaPickerPopup areaPicker;
    /**
     * These stay null until the picker's onSelected fires. validateInput checks only districtId,
     * since the picker sets all three together.
     */
    String provinceId, cityId, districtId;
    /**
     * This is read from the intent in onCreate and is 0 when the extra is absent.
     */
    int pageRequestCode = 0;

    @Override
    protected BasePresenter createPresenter() {
        contactPresenter = new ContactSavePresenter(this);
        return contactPresenter;
    }

    @Override
    public void showSaveResult(UserInfoSaveResult result) {
        // A new User carrying only the completion flag, id and page from the result is passed to
        // AppHelper.saveUser.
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
     * The presenter goes on to the next step through this once the contacts are saved.
     */
    @Override
    public void finishStep() {
        Intent intent = new Intent(this, BankcardBindActivity.class);
        // The same code is sent both as an extra and as the request code, so the next step can
        // pass it on again.
        intent.putExtra("pageRequestCode", pageRequestCode);
        startActivityForResult(intent, pageRequestCode);
        // This screen closes right after it starts the next one.
        finish();
    }

    /**
     * The presenter shows progress through this while saving.
     */
    @Override
    public void showLoading() {
        showLoading(this);
    }

    /**
     * The presenter closes the progress through this.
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
        // The user id and page come from AppHelper at call time, not from this form.
        vo.setUserId(AppHelper.getUserId(this));
        vo.setPage(AppHelper.getUserPage(this));
        vo.setDirectReferenceRelation(relationEdit.getText().toString());
        vo.setDirectReferenceName(nameEdit.getText().toString());
        vo.setDirectReferencePhone(phoneEdit.getText().toString());
        // These ids are whatever the area picker last reported, and are null if it never ran.
        // validateInput blocks saving without a district.
        vo.setDirectReferenceProvinceId(provinceId);
        vo.setDirectReferenceCityId(cityId);
        vo.setDirectReferenceDistrictId(districtId);
        vo.setDirectReferenceAddress(addressEdit.getText().toString());
        vo.setOtherReferenceRelation(otherRelationEdit.getText().toString());
        vo.setOtherReferenceName(otherNameEdit.getText().toString());
        vo.setOtherReferencePhone(otherPhoneEdit.getText().toString());
        return vo;
    }

    /**
     * Shows the first failing field's error and returns false, or returns true when all pass.
     */
    private boolean validateInput() {
        // A value of 0 means no error. Each branch stores a string resource id, and only the first
        // failing check is reported.
        int error = 0;
        // Each check covers the direct and the other contact together. For example, if both
        // relations are filled but the other name is empty, the name error is shown.
        if (TextUtils.isEmpty(relationEdit.getText()) || TextUtils.isEmpty(otherRelationEdit.getText())) {
            error = R.string.error_msg_contact_relation;
        } else if (TextUtils.isEmpty(nameEdit.getText()) || TextUtils.isEmpty(otherNameEdit.getText())) {
            error = R.string.error_msg_contact_name;
        } else if (!HighlightUtils.isValidMobile(phoneEdit.getText().toString())
                || !HighlightUtils.isValidMobile(otherPhoneEdit.getText().toString())) {
            // The two phones are checked with isValidMobile rather than only for emptiness.
            error = R.string.error_msg_contact_phone;
        } else if (TextUtils.isEmpty(districtId)) {
            error = R.string.error_msg_contact_area;
        } else if (TextUtils.isEmpty(addressEdit.getText())) {
            error = R.string.error_msg_contact_address;
        }
        if (error != 0) {
            AppHelper.showToast(this, getString(error));
        }
        return error == 0;
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_contact_info);
        initTopBar(this, getString(R.string.txt_contact_info), null, false);
        relationEdit = (EditText) findViewById(R.id.edit_contact_relation);
        nameEdit = (EditText) findViewById(R.id.edit_contact_name);
        phoneEdit = (EditText) findViewById(R.id.edit_contact_phone);
        areaText = (TextView) findViewById(R.id.txt_contact_area);
        addressEdit = (EditText) findViewById(R.id.edit_contact_address);
        otherRelationEdit = (EditText) findViewById(R.id.edit_contact_other_relation);
        otherNameEdit = (EditText) findViewById(R.id.edit_contact_other_name);
        otherPhoneEdit = (EditText) findViewById(R.id.edit_contact_other_phone);
        saveButton = (Button) findViewById(R.id.btn_save);
        initServicePhone(this);
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        areaText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onNoNetwork() {
        showNoNetworkLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_contact_area:
                // Without the region data the picker cannot be built, so a toast is shown and
                // nothing opens.
                if (!RegionDataCache.getInstance().isLoaded()) {
                    AppHelper.showToast(this, getString(R.string.error_msg_dict_datas));
                    break;
                }
                // The picker is built once and then reused. The ids passed to its constructor are
                // only those present at the first open; later choices stay inside the reused
                // popup.
                if (areaPicker == null) {
                    areaPicker = new AreaPickerPopup(this, provinceId, cityId, districtId);
                    areaPicker.setCallback(new AreaPickerPopup.AreaCallback() {
                        @Override
                        public void onSelected(String province, String city, String district) {
                            // All three ids are overwritten together, so province, city and
                            // district always come from the same choice.
                            provinceId = province;
                            cityId = city;
                            districtId = district;
                        }

                        @Override
                        public void onResultText(String text) {
                            areaText.setText(text);
                        }
                    });
                }
                areaPicker.show(v);
                break;
            case R.id.btn_save:
                // checkNetwork runs first and && short-circuits, so a tap while offline shows no
                // validation toast and submits nothing.
                if (checkNetwork(this) && validateInput()) {
                    contactPresenter.submitContactInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code is read before loadIfNetworkAvailable, so finishStep has it whichever way
        // loading goes.
        pageRequestCode = getIntent().getIntExtra("pageRequestCode", 0);
        loadIfNetworkAvailable(this);
    }
}
