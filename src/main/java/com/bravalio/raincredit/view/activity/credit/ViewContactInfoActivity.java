/*
 * Shows the user's two contacts read-only: relation, name and phone for both, plus region and
 * street address for the first. It follows the same path as the other credit view pages: onCreate
 * defers to loadIfNetworkAvailable, and loadData inflates the layout, binds eight text views and
 * calls the presenter. The presenter is built with this activity as its view and reaches back
 * through contract methods such as getUserInfoVo and showUserInfo. Region ids are turned into one
 * readable place name through the shared RegionDataCache singleton.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.credit.ContactInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoContactView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 联系人信息页面
 */
public class ViewContactInfoActivity extends BaseV1Activity implements UserInfoContactView{
	/** 本人与第一联系人关系 */
	TextView relationText;
	/** 第一联系人姓名 */
	TextView nameText;
	/** 第一联系人手机号 */
	TextView phoneText;
	/** 第一联系人地域 */
	TextView areaText;
	/** 第一联系人地址 */
	TextView addressText;
	
	/** 本人与第二联系人关系 */
	TextView otherRelationText;
	/** 第二联系人姓名 */
	TextView otherNameText;
	/** 第二联系人手机号 */
	TextView otherPhoneText;
	
	/**
	 * Set only by initPresenter through createPresenter. loadData calls it directly, so that
	 * assignment must come first.
	 */
	ContactInfoPresenter presenter;

	
	@Override
	protected BasePresenter createPresenter() {
		return initPresenter();
	}
	
	
	@Override
	public void showUserInfo(UserInfoVo userInfo){
		// A null result changes nothing. Each field below is written only when its value is
		// non-empty, so a missing value keeps whatever text the layout gives that view.
		if(userInfo != null){
			if(!TextUtils.isEmpty(userInfo.getDirectReferenceRelationDesc())){
				relationText.setText(userInfo.getDirectReferenceRelationDesc());
			}
			
			if(!TextUtils.isEmpty(userInfo.getDirectReferenceName())){
				nameText.setText(userInfo.getDirectReferenceName());
			}
			
			if(!TextUtils.isEmpty(userInfo.getDirectReferencePhone())){
				phoneText.setText(userInfo.getDirectReferencePhone());
			}
			
			// The region is shown only when province, city and district ids are all non-empty. If
			// any one is empty, the area view is left as it is. The three ids are passed together,
			// and the cache returns a single place name for them.
			if(!TextUtils.isEmpty(userInfo.getDirectReferenceProvinceId()) && !TextUtils.isEmpty(userInfo.getDirectReferenceCityId()) && !TextUtils.isEmpty(userInfo.getDirectReferenceDistrictId())){
				
				String provinceId = userInfo.getDirectReferenceProvinceId();
				String cityId = userInfo.getDirectReferenceCityId();
				String countyId = userInfo.getDirectReferenceDistrictId();
				
				String addressName = RegionDataCache.getInstance().getAddressText(provinceId, cityId, countyId);
				areaText.setText(addressName);
			}
			
			if(!TextUtils.isEmpty(userInfo.getDirectReferenceAddress())){
				addressText.setText(userInfo.getDirectReferenceAddress());
			}
			
			// The second contact has no region or address fields on this page, only relation, name
			// and phone.
			if(!TextUtils.isEmpty(userInfo.getOtherReferenceRelationDesc())){
				otherRelationText.setText(userInfo.getOtherReferenceRelationDesc());
			}
			
			if(!TextUtils.isEmpty(userInfo.getOtherReferenceName())){
				otherNameText.setText(userInfo.getOtherReferenceName());
			}
			
			if(!TextUtils.isEmpty(userInfo.getOtherReferencePhone())){
				otherPhoneText.setText(userInfo.getOtherReferencePhone());
			}
		}
	}

	@Override
	public void showMessage(String message) {
		AppHelper.showToast(this, message);
	}
	
	@Override
	protected void loadData() {
		setContentView(R.layout.activity_view_contact_info);

		initTopBar(this, getString(R.string.txt_contact_info), null, false);
		
		// Lookups run right after setContentView, since findViewById needs the inflated layout.
		// Each view must exist in activity_view_contact_info or the later setText calls fail.
		relationText = (TextView)findViewById(R.id.txt_contact_info_gx);
		nameText = (TextView)findViewById(R.id.txt_contact_info_name);
		phoneText = (TextView)findViewById(R.id.txt_contact_info_phone);
		areaText = (TextView)findViewById(R.id.txt_contact_info_area);
		addressText = (TextView)findViewById(R.id.txt_contact_info_address);
		
		otherRelationText = (TextView)findViewById(R.id.txt_contact_info_other_gx);
		otherNameText = (TextView)findViewById(R.id.txt_contact_info_other_name);
		otherPhoneText = (TextView)findViewById(R.id.txt_contact_info_other_phone);

		setUpViews();

		// Runs after all views are bound, because showUserInfo writes into them without null
		// checks.
		presenter.loadUserInfo();
	}

	@Override
	protected void setUpViews() {

	}

	@Override
	protected void onNoNetwork() {
		showNoNetworkLayout();
	}
	
	protected ContactInfoPresenter initPresenter() {
		presenter = new ContactInfoPresenter(this);
		return presenter;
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
	public UserInfoVo getUserInfoVo() {
		// A new request object is built on each call, holding the user id and page that AppHelper
		// stores for this context.
		UserInfoVo vo = new UserInfoVo();
		vo.setUserId(AppHelper.getUserId(this));
		vo.setPage(AppHelper.getUserPage(this));
		
		return vo;
	}

	@Override
	public void showLoadError() {
		// Load failures are only reported as a toast; the views keep whatever they showed before.
		AppHelper.showToast(this, getString(R.string.error_msg_user_info));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		
    		loadIfNetworkAvailable(this);
    }
}
