/*
 * Shows the signed-in user's bank card read-only: the bank name plus the first and last four
 * characters of the card number. The presenter is built with this activity as its view, so the
 * contract methods here (getUserInfoVo for the request, showUserInfo for the result, and the
 * loading and error hooks) are its callbacks. onCreate only defers to the inherited
 * loadIfNetworkAvailable. loadData inflates the layout, binds the views and then asks the
 * presenter to load.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.credit.BankcardInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoBasicView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 银行卡信息页面
 */
public class ViewBankcardActivity extends BaseV1Activity implements UserInfoBasicView{
	/** 银行卡名称 */
	TextView bankNameText;
	/** 银行卡号前四位 */
	TextView frontNumText;
	/** 银行卡号后四位 */
	TextView backNumText;
	
	/**
	 * Assigned only in initPresenter. loadData dereferences it, so createPresenter must have run
	 * before loadData.
	 */
	BankcardInfoPresenter presenter;

	
	@Override
	protected BasePresenter createPresenter() {
		return initPresenter();
	}
	
	
	@Override
	public void showUserInfo(UserInfoVo userInfo){
		// A null result changes nothing, and an empty bank name or card number leaves that view
		// with its layout text.
		if(userInfo != null){
		
			if(!TextUtils.isEmpty(userInfo.getBankName())){
				bankNameText.setText(userInfo.getBankName());
			}
			if(!TextUtils.isEmpty(userInfo.getBankCardNumber())){
				String bankNo = userInfo.getBankCardNumber();
				
				// Numbers shorter than four characters leave both digit views untouched. For
				// 1234567812345678 the views show 1234 and 5678. For a five-character 12345 the
				// two parts overlap as 1234 and 2345.
				if(bankNo.length() >= 4){
					String tmp0 = bankNo.substring(0, 4);
					String tmp1 = bankNo.substring(bankNo.length() -4);
					
					frontNumText.setText(tmp0);
					backNumText.setText(tmp1);
				}
			}
		}
	}

	@Override
	public void showMessage(String message) {
		AppHelper.showToast(this, message);
	}
	
	@Override
	protected void loadData() {
		setContentView(R.layout.activity_view_bankcard);

		initTopBar(this, getString(R.string.txt_add_bankcard), null, false);
		bankNameText = (TextView)findViewById(R.id.txt_abcb_bank_name);
		frontNumText = (TextView)findViewById(R.id.txt_abcb_bank_front_num);
		backNumText = (TextView)findViewById(R.id.txt_abcb_bank_back_num);

		setUpViews();

		// Runs only after the views are bound, because showUserInfo writes into them without null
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
	
	protected BankcardInfoPresenter initPresenter() {
		presenter = new BankcardInfoPresenter(this);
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
		// A fresh request object is built on each call from the user id and page that AppHelper
		// holds for this context.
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
