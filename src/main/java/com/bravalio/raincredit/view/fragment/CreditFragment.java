/*
 * Runs the credit tab. A wave and a score text rate how far the user has got through
 * authorization, and three rows open the base-info form and two web authorizations, one for bank
 * statements and one for call records. On each resume with a network, AuthPresenter loads the user
 * info and, once the base info is complete, requests the two authorization URLs. The answers
 * arrive through showUserInfo, setAuthBankUrl and setCallRecordUrl and are read later by onClick.
 * A child screen returning result code 70001 triggers the same reload, or asks the host to refresh
 * the tab when offline.
 */
package com.bravalio.raincredit.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthBankParams;
import com.bravalio.raincredit.net.xutils.request.credit.UserInfoAuthCallParams;
import com.bravalio.raincredit.presenter.AuthPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.credit.AuthWebActivity;
import com.bravalio.raincredit.view.activity.credit.BaseInfoActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.contract2.UserInfoAuthView;
import com.bravalio.raincredit.view.vo.UserInfoVo;
import com.bravalio.raincredit.view.widget.DynamicWaveV2;

public class CreditFragment extends BaseFragment implements View.OnClickListener, UserInfoAuthView {

	DynamicWaveV2 scoreWave;
	TextView scoreText;

	TextView baseInfoStatusText, bankStatusText, callStatusText;
	RelativeLayout baseInfoLayout, bankStatementLayout, callRecordLayout;

	/**
	 * Host activity cast in onAttach; onActivityResult uses it to refresh the tab when offline.
	 */
	IndexActivity activity;
	/**
	 * Last user info answer. While it is null, the rows' done checks fail and updateScore is not
	 * reached.
	 */
	UserInfoVo userInfo;

	AuthPresenter authPresenter;

	/**
	 * authUrl and callRecordUrl stay null until the presenter supplies them; while either is
	 * empty, onClick shows a toast instead of opening its page.
	 */
	String authUrl;
	String callRecordUrl;

	/**
	 * The score comes from the stored page step: step0 to step3 give fixed 0, 15, 30 and 45. Any
	 * other page, step4 included, starts at 75, loses 15 without a finished bank statement and
	 * gains 15 with a finished call record. Both done gives 90, neither gives 60, and either one
	 * alone gives 75.
	 */
	private void updateScore() {

		int score = 75;	// 基础分
		String page = AppHelper.getUserPage(getContext());

		if("step0".equals(page)) {

			score = 0;
		} else if("step1".equals(page)) {

			score = 15;
		} else if("step2".equals(page)) {

			score = 30;
		} else if("step3".equals(page)) {

			score = 45;
		} else if("step4".equals(page)) {

			// These branches dereference userInfo, so updateScore is only called from the non-null
			// branch of showUserInfo.
			score = score -  ("Y".equals(userInfo.getBankstatementStatus()) ? 0 : 15);
			score = score + ("Y".equals(userInfo.getCallRecordStatus()) ? 15 : 0);
		} else {

			score = score -  ("Y".equals(userInfo.getBankstatementStatus()) ? 0 : 15);
			score = score + ("Y".equals(userInfo.getCallRecordStatus()) ? 15 : 0);
		}

		LogUtils.log("score:" + score);

		// The same score fills the text's format placeholder and sets the wave's progress.
		String content = String.format(getString(R.string.txt_score), String.valueOf(score));
		scoreText.setText(content);
		scoreWave.setProgress(score);
	}

	protected AuthPresenter newPresenter() {
		authPresenter = new AuthPresenter(this);
		return authPresenter;
	}

	@Override
	protected void initViews(View view) {

		baseInfoLayout = (RelativeLayout) view.findViewById(R.id.mod_fc_base_info);
		bankStatementLayout = (RelativeLayout) view.findViewById(R.id.mod_fc_yhlscxsq);
		callRecordLayout = (RelativeLayout) view.findViewById(R.id.mod_fc_thjlcxsq);

		bankStatusText = (TextView) view.findViewById(R.id.txt_fc_status_yhlscxsq);
		callStatusText = (TextView) view.findViewById(R.id.txt_fc_status_thjlcxsq);
		scoreWave = (DynamicWaveV2) view.findViewById(R.id.dw_fm_credit);
		baseInfoStatusText = (TextView) view.findViewById(R.id.txt_fc_status_base_info);
		scoreText = (TextView)view.findViewById(R.id.txt_fc_score);

		// The base-info status comes from the stored completion flag, not from the loaded user
		// info.
		if(AppHelper.isInfoCompleted(getContext())) {

			baseInfoStatusText.setText(getString(R.string.txt_done));
		} else {
			baseInfoStatusText.setText(getString(R.string.txt_undone));
		}

	}

	@Override
	public void showUserInfo(UserInfoVo userInfo) {

		this.userInfo = userInfo;

		// A null answer marks both authorizations undone and puts 0 in the score text without
		// calling updateScore, so the wave keeps its earlier progress.
		if(userInfo == null) {

			bankStatusText.setText(getString(R.string.txt_undone));
			callStatusText.setText(getString(R.string.txt_undone));

			String content = String.format(getString(R.string.txt_score), String.valueOf(0));
			scoreText.setText(content);
		} else {

			// Only the exact value "Y" counts as done; any other value or null shows undone.
			if("Y".equals(userInfo.getBankstatementStatus())) {

				bankStatusText.setText(getString(R.string.txt_done));
			} else {

				bankStatusText.setText(getString(R.string.txt_undone));
			}

			if("Y".equals(userInfo.getCallRecordStatus())) {

				callStatusText.setText(getString(R.string.txt_done));
			} else {

				callStatusText.setText(getString(R.string.txt_undone));
			}

			updateScore();
		}
	}

	@Override
	public void setAuthBankUrl(String url) {

		this.authUrl = url;
	}

	@Override
	protected void bindListeners() {

		baseInfoLayout.setOnClickListener(this);
		bankStatementLayout.setOnClickListener(this);
		callRecordLayout.setOnClickListener(this);
	}

	@Override
	public void setCallRecordUrl(String url) {

		this.callRecordUrl = url;
	}

	/**
	 * Started for a result with request code 3001, which is also passed as an extra.
	 */
	public void openBaseInfo() {

		Intent intent = new Intent(getActivity(), BaseInfoActivity.class);
		intent.putExtra("REQUESTCODEKEY", 3001);
		startActivityForResult(intent, 3001);
	}

	@Override
	public void showMessage(String content) {
		AppHelper.showToast(getContext(), content);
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
	public UserInfoAuthBankParams getAuthBankParams() {

		// The bank and call request bodies both carry the stored page step and user id.
		UserInfoAuthBankParams authBankParams = new UserInfoAuthBankParams();
		authBankParams.setPage(AppHelper.getUserPage(getContext()));
		authBankParams.setUserId(AppHelper.getUserId(getContext()));

		return authBankParams;
	}

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public void showAuthBankError() {
		AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_bank));
	}

	@Override
	public UserInfoVo getUserInfoVo() {

		// Built for loadUserInfo from the stored user id and page step.
		UserInfoVo userInfoVo = new UserInfoVo();
		userInfoVo.setUserId(AppHelper.getUserId(getContext()));
		userInfoVo.setPage(AppHelper.getUserPage(getContext()));

		return userInfoVo;
	}

	@Override
	public void showUserInfoError() {

		AppHelper.showToast(getContext(), getString(R.string.error_msg_user_info));
	}

	@Override
	public UserInfoAuthCallParams getAuthCallParams() {

		UserInfoAuthCallParams authCallParams = new UserInfoAuthCallParams();
		authCallParams.setPage(AppHelper.getUserPage(getContext()));
		authCallParams.setUserId(AppHelper.getUserId(getContext()));

		return authCallParams;
	}

	@Override
	public void showAuthCallError() {

		AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_call));
	}

	/**
	 * Casts the host to IndexActivity and passes a fixed step code; onClick uses this while the
	 * base info is incomplete.
	 */
	public void openCreditTab() {

		((IndexActivity)getActivity()).startStepActivity(10300);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 70001 is handled, whatever the request code; other results leave the
		// screen unchanged.
		if(70001 == resultCode) {

			if(NetworkUtils.getInstance().isNetworkAvailable(getContext())) {
				// 联网了

				authPresenter.loadUserInfo();

				if(AppHelper.isInfoCompleted(getContext())) {

					authPresenter.requestAuthBank();
					authPresenter.requestAuthCall();
				}
			} else {

				// Offline, the host's refreshTab is called with 2 instead of reloading.
				activity.refreshTab(2);
			}
		}
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
		// Cached here because onActivityResult needs the host as an IndexActivity; any other host
		// activity makes this cast throw ClassCastException.
		activity = (IndexActivity) getActivity();
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {
			case R.id.mod_fc_base_info:

				// A completed profile reopens the base-info form for a result; otherwise the
				// host's step flow is started.
				if(AppHelper.isInfoCompleted(getContext())) {

					openBaseInfo();
				} else {
					openCreditTab();
				}

				break;

			case R.id.mod_fc_yhlscxsq:

				// The base info must be complete first. A finished authorization then only shows a
				// toast, a missing URL shows an error, and only after that does the web page open
				// with request code 30001. The call-record row below follows the same order with
				// callRecordUrl and 30002.
				if(AppHelper.isInfoCompleted(getContext())) {

					if(userInfo != null && "Y".equals(userInfo.getBankstatementStatus())) {

						AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_done));
					} else {

						if(TextUtils.isEmpty(authUrl)) {

							AppHelper.showToast(getContext(), getString(R.string.error_msg_auth1));
						} else {
							Intent intent = new Intent(getActivity(), AuthWebActivity.class);
							intent.putExtra("url", authUrl);
							startActivityForResult(intent, 30001);
						}
					}

				} else {

					AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_baseinfo));
				}

				break;

			case R.id.mod_fc_thjlcxsq:

				if(AppHelper.isInfoCompleted(getContext())) {

					if(userInfo != null && "Y".equals(userInfo.getCallRecordStatus())) {

						AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_done));
					} else {

						if(TextUtils.isEmpty(callRecordUrl)) {

							AppHelper.showToast(getContext(), getString(R.string.error_msg_auth1));
						} else {
							Intent intent = new Intent(getActivity(), AuthWebActivity.class);
							intent.putExtra("url", callRecordUrl);
							startActivityForResult(intent, 30002);
						}
					}

				} else {

					AppHelper.showToast(getContext(), getString(R.string.error_msg_auth_baseinfo));
				}

				break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_credit, container, false);

		initViews(view);
		bindListeners();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so a change to the completion flag made on another screen
		// shows here.
		baseInfoStatusText.setText(getString(AppHelper.isInfoCompleted(getContext()) ? R.string.txt_done : R.string.txt_undone));

		// Reloads the user info on each resume with a network. The two authorization URLs are
		// requested only once the base info is complete, as onActivityResult also does.
		if(NetworkUtils.getInstance().isNetworkAvailable(getContext())) {
			// 联网了

			authPresenter.loadUserInfo();

			if(AppHelper.isInfoCompleted(getContext())) {

				authPresenter.requestAuthBank();
				authPresenter.requestAuthCall();
			}
		}
	}

}
