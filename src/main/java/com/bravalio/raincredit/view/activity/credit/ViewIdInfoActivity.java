/*
 * Shows the user's identity details read-only: name, ID number, validity range, and three ID
 * photos (front, back and holding the card). Photos load asynchronously through Universal Image
 * Loader from URLs built out of file ids. showUserInfo stores those file ids, and onClick later
 * reads them to open ImgShowActivity for a full view of the tapped photo. onCreate obtains the
 * image loader before calling loadIfNetworkAvailable. loadData binds the views, attaches the click
 * listeners through setUpViews, and asks the presenter, which holds this activity as its view, to
 * load.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.presenter.credit.IdInfoPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.ImageLoaderHelper;
import com.bravalio.raincredit.view.activity.BaseV1Activity;
import com.bravalio.raincredit.view.contract2.UserInfoJobView;
import com.bravalio.raincredit.view.vo.UserInfoVo;

/**
 * 身份证息页面
 */
public class ViewIdInfoActivity extends BaseV1Activity implements View.OnClickListener, UserInfoJobView{
	/** 姓名 */
	TextView nameText;
	/** 身份证号码 */
	TextView idText;
	/** 有效期 */
	TextView validDateText;
	/** 身份证正面照片 */
	ImageView frontImage;
	/** 身份证背面照片 */
	ImageView reverseImage;
	/** 手持身份证照片 */
	ImageView handImage;
	
	/**
	 * Obtained in onCreate before any load can start. The three display helpers use it without a
	 * null check.
	 */
	ImageLoader imageLoader;
	/**
	 * Shared by the three display helpers and replaced on each call, so it only holds the options
	 * of the photo requested most recently.
	 */
	DisplayImageOptions displayOptions;
	
	/** 当前页请求码 */
    int currentRequestCode = -1;
	/** 身份证正面Id */
	long frontImgId = 0;
	/** 身份证反面Id */
	long reverseImgId = 0;
	/** 手持身份证Id */
	long handImgId = 0;
	
	/**
	 * Assigned only in initPresenter. loadData calls it, so createPresenter must have run earlier.
	 */
	IdInfoPresenter presenter;
	
	/**
	 * 显示身份证正面图片
	 */
	private void displayFrontImage(String url){
    	// Caching in memory and on disk lets a repeat view skip the download. The front
    	// placeholder covers the loading, empty-URI and failure states alike. RGB_565 stores two
    	// bytes per pixel instead of four by dropping the alpha channel, which halves the decoded
    	// size of each photo.
    	displayOptions = new DisplayImageOptions.Builder()
    	.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.showImageOnLoading(R.drawable.default_id_front)    //设置图片在下载期间显示的图片  
		.showImageForEmptyUri(R.drawable.default_id_front)  //设置图片Uri为空或是错误的时候显示的图片  
		.showImageOnFail(R.drawable.default_id_front)       //设置图片加载/解码过程中错误时候显示的图片   
		.delayBeforeLoading(0)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示  
		.bitmapConfig(Bitmap.Config.RGB_565)                //设置图片的解码类型
		.build();

		imageLoader.displayImage(url, frontImage, displayOptions);
	}
	
	/**
	 * 显示身份证反面图片
	 */
	private void displayReverseImage(String url){
    	// Same options as the front photo; only the placeholder drawable differs.
    	displayOptions = new DisplayImageOptions.Builder()
    	.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.showImageOnLoading(R.drawable.default_id_reverse)    //设置图片在下载期间显示的图片  
		.showImageForEmptyUri(R.drawable.default_id_reverse)  //设置图片Uri为空或是错误的时候显示的图片  
		.showImageOnFail(R.drawable.default_id_reverse)       //设置图片加载/解码过程中错误时候显示的图片   
		.delayBeforeLoading(0)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示  
		.bitmapConfig(Bitmap.Config.RGB_565)                //设置图片的解码类型
		.build();

		imageLoader.displayImage(url, reverseImage, displayOptions);
	}
	
	/**
	 * 显示手持身份证图片
	 */
	private void displayHandImage(String url){
    	// Same options again, with the hand-held placeholder.
    	displayOptions = new DisplayImageOptions.Builder()
    	.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.showImageOnLoading(R.drawable.default_id_hand)    //设置图片在下载期间显示的图片  
		.showImageForEmptyUri(R.drawable.default_id_hand)  //设置图片Uri为空或是错误的时候显示的图片  
		.showImageOnFail(R.drawable.default_id_hand)       //设置图片加载/解码过程中错误时候显示的图片   
		.delayBeforeLoading(0)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)//设置图片以如何的编码方式显示  
		.bitmapConfig(Bitmap.Config.RGB_565)                //设置图片的解码类型
		.build();

		imageLoader.displayImage(url, handImage, displayOptions);
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return initPresenter();
	}

	@Override
	public void showUserInfo(UserInfoVo userInfo){
		if(userInfo != null){
		
			if(!TextUtils.isEmpty(userInfo.getName())){
				nameText.setText(userInfo.getName());
			}
			if(!TextUtils.isEmpty(userInfo.getNationalId())){
				idText.setText(userInfo.getNationalId());
			}
			if(!TextUtils.isEmpty(userInfo.getValidDateRange())){
				validDateText.setText(userInfo.getValidDateRange());
			}
			// A file id of 0 is treated as no photo. The view keeps its layout image, and the
			// stored id keeps its previous value (0 at start), which also leaves the tap in
			// onClick inert.
			if(userInfo.getCardFrontBigFileId() != 0){
				frontImgId = userInfo.getCardFrontBigFileId();
				// The id is stored before loading so onClick can hand it to the full-screen
				// viewer. The URL passed to the loader is derived from that id by XydRequest.
				displayFrontImage(XydRequest.getInstance().generateUrl(frontImgId));
			}
			if(userInfo.getCardBackBigFileId() != 0){
				reverseImgId = userInfo.getCardBackBigFileId();
				displayReverseImage(XydRequest.getInstance().generateUrl(reverseImgId));
			}
			if(userInfo.getCardWithHeadBigFileId() != 0){
				handImgId = userInfo.getCardWithHeadBigFileId();
				displayHandImage(XydRequest.getInstance().generateUrl(handImgId));
			}
		}
	}

	@Override
	public void showMessage(String message) {
		AppHelper.showToast(this, message);
	}
	
	@Override
	protected void loadData() {
		setContentView(R.layout.activity_view_id_info);

		initTopBar(this, getString(R.string.id_info_title), null, false);
		
		nameText = (TextView)findViewById(R.id.txt_avidinfo_name);
		idText = (TextView)findViewById(R.id.txt_avidinfo_id);
		validDateText = (TextView)findViewById(R.id.txt_avidinfo_vdate);
		frontImage = (ImageView)findViewById(R.id.img_aiinfo_front);
		reverseImage = (ImageView)findViewById(R.id.img_aiinfo_reverse);
		handImage = (ImageView)findViewById(R.id.img_aiinfo_hand);

		setUpViews();

		presenter.loadUserInfo();
	}

	@Override
	protected void setUpViews() {
		// Must run after the ImageViews are found, which is why loadData calls it only after the
		// findViewById block.
		frontImage.setOnClickListener(this);
		reverseImage.setOnClickListener(this);
		handImage.setOnClickListener(this);
	}

	@Override
	protected void onNoNetwork() {
		showNoNetworkLayout();
	}
	
	protected IdInfoPresenter initPresenter() {
		presenter = new IdInfoPresenter(this);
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
	public void onClick(View view) {
		// Each branch opens ImgShowActivity only if that photo's id is non-zero. Request codes are
		// 0 for front, 1 for back and 2 for hand-held. The same code also goes into the
		// requestCode extra, the id travels as imgId, and isShowDel is passed as false.
		// currentRequestCode keeps the code of the last photo opened.
		switch(view.getId()){
			case R.id.img_aiinfo_front://身份证正面
				if(frontImgId != 0){
	            	Intent intent = new Intent();
		    		intent.setClass(this,ImgShowActivity.class);
		    		currentRequestCode = 0;
		            intent.putExtra("requestCode", currentRequestCode);
		            intent.putExtra("imgId", frontImgId);
		            intent.putExtra("isShowDel", false);
		            startActivityForResult(intent,currentRequestCode);
	            }
				break;
			case R.id.img_aiinfo_reverse://身份证反面
				if(reverseImgId != 0){
	            	Intent intent = new Intent();
		    		intent.setClass(this,ImgShowActivity.class);
		    		currentRequestCode = 1;
		            intent.putExtra("requestCode", currentRequestCode);
		            intent.putExtra("imgId", reverseImgId);
		            intent.putExtra("isShowDel", false);
		            startActivityForResult(intent,currentRequestCode);
	            }
				break;
			case R.id.img_aiinfo_hand://手持身份证
				if(handImgId != 0){
	            	Intent intent = new Intent();
		    		intent.setClass(this,ImgShowActivity.class);
		    		currentRequestCode = 2;
		            intent.putExtra("requestCode", currentRequestCode);
		            intent.putExtra("imgId", handImgId);
		            intent.putExtra("isShowDel", false);
		            startActivityForResult(intent,currentRequestCode);
	            }
				break;
		}
	}	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
    		
    		// Must come before loadIfNetworkAvailable, because the photo helpers that showUserInfo
    		// calls use imageLoader directly.
    		imageLoader = ImageLoaderHelper.getInstance().getImageLoader(this);
    		loadIfNetworkAvailable(this);
    }
}
