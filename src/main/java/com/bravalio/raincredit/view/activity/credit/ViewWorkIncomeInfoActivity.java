/*
 * Shows the user's job, income and housing details read-only. Company and home regions are turned
 * into names through RegionDataCache, but only once the cache reports it is loaded. The company
 * phone appears either as a mobile number or as a landline built from area code, number and
 * extension, with the other type's layout hidden. The two income amounts are parsed and summed
 * into a total. Loading follows the path of the other credit view pages: onCreate calls
 * loadIfNetworkAvailable, and loadData binds the views and calls the presenter, which holds this
 * activity as its view.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.credit.WorkIncomeInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.RegionDataCache;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoExtraView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 工作和收入信息页面
 */
public class ViewWorkIncomeInfoActivity extends BaseV1Activity implements UserInfoExtraView{
	/** 公司名称 */
	TextView companyText;
	/** 职位 */
	TextView positionText;
	/** 区域 */
	TextView areaText;
	/** 街道 */
	TextView streetText;
	/** 公司电话 */
	TextView companyPhoneText;
	
	/** 公司电话--类型是电话 */
	LinearLayout companyPhoneLayout;
	/** 公司电话--类型是手机号 */
	LinearLayout companyMobileLayout;
	/** 公司电话--类型是手机号 */
	TextView companyMobileText;
	
	/** 工资来源 */
	TextView incomeSourceText;
	/** 发薪日 */
	TextView paydayText;
	/** 直接打款 */
	TextView ddiText;
	/** 现金 */
	TextView cashText;
	/** 居住情况 */
	TextView housingText;
	/** 居住现住址-区域 */
	TextView homeAreaText;
	/** 居住现住址-街道 */
	TextView homeStreetText;
	/** 总计 */
	TextView totalText;
	
	/** 直接打款金额 */
	long ddiAmount = 0;
	/** 现金金额 */
	long cashAmount = 0;
	/** 总计金额 */
	long totalAmount = 0;
	
	/**
	 * Set only by initPresenter through createPresenter. loadData calls it directly, so that
	 * assignment must come first.
	 */
	WorkIncomeInfoPresenter presenter;

	
	@Override
	protected BasePresenter createPresenter() {
		return initPresenter();
	}
	
	@Override
	public void showUserInfo(UserInfoVo userInfo){
		// A null result changes nothing. Each field is written only when its value is present, so
		// absent values keep the layout text.
		if(userInfo != null){
		
			if(!TextUtils.isEmpty(userInfo.getCompany())){
				companyText.setText(userInfo.getCompany());
			}
			if(!TextUtils.isEmpty(userInfo.getPosition())){
				positionText.setText(userInfo.getPosition());
			}
			// Needs all three company region ids and a loaded cache. Otherwise the area view keeps
			// its layout text, and this method does not try again if the cache finishes loading
			// later.
			if(!TextUtils.isEmpty(userInfo.getCompanyProvinceId()) && !TextUtils.isEmpty(userInfo.getCompanyCityId()) && !TextUtils.isEmpty(userInfo.getCompanyDistrictId())){
				RegionDataCache cache = RegionDataCache.getInstance();
				if(cache.isLoaded()){
					
					String provinceId = userInfo.getCompanyProvinceId();
					String cityId = userInfo.getCompanyCityId();
					String countyId = userInfo.getCompanyDistrictId();
					
					String addressName = cache.getAddressText(provinceId, cityId, countyId);
					areaText.setText(addressName);
				}
			}
			if(!TextUtils.isEmpty(userInfo.getCompanyAddress())){
				streetText.setText(userInfo.getCompanyAddress());
			}
			// Only the exact value MOBILE selects the mobile layout; any other type, including
			// null, shows the landline layout. Putting the constant first keeps a null type from
			// throwing.
			if("MOBILE".equals(userInfo.getCompanyPhoneType())){
				companyPhoneLayout.setVisibility(View.GONE);
				companyMobileLayout.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(userInfo.getCompanyPhoneMobile())){
					companyMobileText.setText(userInfo.getCompanyPhoneMobile());
				}
			}else{
				companyPhoneLayout.setVisibility(View.VISIBLE);
				companyMobileLayout.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(userInfo.getCompanyPhone())){
					
					// Parts are joined with dashes and empty ones are left out. Area 020, number
					// 12345678 and extension 99 give 020-12345678-99. Without an area code this
					// becomes 12345678-99, and without an extension 020-12345678.
					String phone0 = userInfo.getCompanyPhone();
				
					String phone1 = "";
					if(!TextUtils.isEmpty(userInfo.getCompanyPhoneAreaCode())){
						phone1 = userInfo.getCompanyPhoneAreaCode() + "-" + phone0;
					}else{
						phone1 = phone0;
					}
					
					String phone2 = "";
					if(!TextUtils.isEmpty(userInfo.getCompanyPhoneExtNumber())){
						phone2 = phone1 + "-" + userInfo.getCompanyPhoneExtNumber();
					}else{
						phone2 = phone1;
					}
					companyPhoneText.setText(phone2);
				}
			}
			
			
			if(!TextUtils.isEmpty(userInfo.getIncomeSourceDesc())){
				incomeSourceText.setText(userInfo.getIncomeSourceDesc());
			}
			if(!TextUtils.isEmpty(userInfo.getPaydate())){
				paydayText.setText(userInfo.getPaydate());
			}
			if(!TextUtils.isEmpty(userInfo.getIncomeDdi())){
				ddiText.setText(userInfo.getIncomeDdi());
				// The text is shown as given, then parsed as a whole number. A decimal point,
				// sign-free junk or any other non-digit character makes Long.parseLong throw
				// NumberFormatException.
				ddiAmount = Long.parseLong(userInfo.getIncomeDdi());
			}
			if(!TextUtils.isEmpty(userInfo.getIncomeCash())){
				cashText.setText(userInfo.getIncomeCash());
				cashAmount = Long.parseLong(userInfo.getIncomeCash());
			}
			// The amounts are fields and are only overwritten when a value is present. An absent
			// amount therefore counts as 0 on the first load but keeps an earlier value on a
			// repeat call. For ddi 3000 and cash 500 the total is 3500. A total of 0 leaves the
			// total view untouched.
			totalAmount = ddiAmount + cashAmount;
			if(totalAmount != 0){
				totalText.setText(String.valueOf(totalAmount));
			}
			
			if(!TextUtils.isEmpty(userInfo.getHousingSituationDesc())){
				housingText.setText(userInfo.getHousingSituationDesc());
			}
			// The home region follows the same rule as the company region: all three ids must be
			// present and the cache must be loaded.
			if(!TextUtils.isEmpty(userInfo.getHomeProvinceId()) && !TextUtils.isEmpty(userInfo.getHomeCityId()) && !TextUtils.isEmpty(userInfo.getHomeDistrictId())){
				RegionDataCache cache = RegionDataCache.getInstance();
				if(cache.isLoaded()){
					
					String provinceId = userInfo.getHomeProvinceId();
					String cityId = userInfo.getHomeCityId();
					String countyId = userInfo.getHomeDistrictId();
					
					String addressName = cache.getAddressText(provinceId, cityId, countyId);
					homeAreaText.setText(addressName);
				}
			}
			if(!TextUtils.isEmpty(userInfo.getHomeAddress())){
				homeStreetText.setText(userInfo.getHomeAddress());
			}
		}
	}

	@Override
	public void showMessage(String message) {
		AppHelper.showToast(this, message);
	}
	
	@Override
	protected void loadData() {
		setContentView(R.layout.activity_view_work_income_info);

		initTopBar(this, getString(R.string.txt_work_income), null, false);
		
		companyText = (TextView)findViewById(R.id.txt_vwiinfo_company);
		positionText = (TextView)findViewById(R.id.txt_vwiinfo_position);
		areaText = (TextView)findViewById(R.id.txt_vwiinfo_area);
		streetText = (TextView)findViewById(R.id.txt_vwiinfo_street);
		
		companyPhoneText = (TextView)findViewById(R.id.txt_vwiinfo_company_phone);
		companyMobileText = (TextView)findViewById(R.id.txt_vwiinfo_company_phone_mobile);
		
		incomeSourceText = (TextView)findViewById(R.id.txt_vwiinfo_income_source);
		paydayText = (TextView)findViewById(R.id.txt_vwiinfo_income_payday);
		ddiText = (TextView)findViewById(R.id.txt_vwiinfo_income_ddi);
		cashText = (TextView)findViewById(R.id.txt_vwiinfo_income_cash);
		housingText = (TextView)findViewById(R.id.txt_vwiinfo_housing_situation);
		homeAreaText = (TextView)findViewById(R.id.txt_vwiinfo_home_area);
		homeStreetText = (TextView)findViewById(R.id.txt_vwiinfo_home_street);

		// Both phone layouts are found here so showUserInfo can switch which one is visible.
		companyPhoneLayout = (LinearLayout)findViewById(R.id.mod_vwiinfo_company_phone);
		companyMobileLayout = (LinearLayout)findViewById(R.id.mod_vwiinfo_company_phone_mobile);
		totalText = (TextView)findViewById(R.id.txt_vwiinfo_income_total);
		setUpViews();

		// Called last, after every view is bound, because showUserInfo writes into them without
		// null checks.
		presenter.loadUserInfo();
	}

	@Override
	protected void setUpViews() {

	}

	@Override
	protected void onNoNetwork() {
		showNoNetworkLayout();
	}
	
	protected WorkIncomeInfoPresenter initPresenter() {
		presenter = new WorkIncomeInfoPresenter(this);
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
		// A new request object is built on each call from the user id and page that AppHelper
		// stores for this context.
		UserInfoVo vo = new UserInfoVo();
		vo.setUserId(AppHelper.getUserId(this));
		vo.setPage(AppHelper.getUserPage(this));
		
		return vo;
	}

	@Override
	public void showLoadError() {
		AppHelper.showToast(this, getString(R.string.error_msg_user_info));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		
    		loadIfNetworkAvailable(this);
    }
}
