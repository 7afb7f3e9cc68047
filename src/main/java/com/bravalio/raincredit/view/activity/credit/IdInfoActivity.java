/*
 * Runs an identity form where the user supplies three photos (card front, card reverse and a
 * hand-held photo) plus name, ID number and validity date, then submits them through
 * IdCardPresenter. Tapping an empty photo slot opens PhotoPopupWindow for camera or gallery, and
 * TakePhoto hands the picture back to takeSuccess. There it is compressed with the Luban settings
 * from initCompressConfig, decoded, re-saved under the slot's timestamped file name, and the
 * matching upload is started on the presenter. The presenter reports back through the
 * UserInfoEditView setters (image ids and statuses) and through showOcrInfo, which prefills the
 * text fields. currentRequestCode is the shared state tying these steps together: it selects the
 * slot in takeSuccess and is the request code for ImgShowActivity, whose delete result clears that
 * slot in onActivityResult.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bravalio.raincredit.AppPaths;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.model.bean.credit.UserInfoSaveResult;
import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.model.bean.sys.UserOcrInfo;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.IdCardPresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.DensityUtils;
import com.bravalio.raincredit.utils.HighlightUtils;
import com.bravalio.raincredit.utils.ImageLoaderHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.activity.BasePhotoActivity;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.contract2.UserInfoEditView;
import com.bravalio.raincredit.view.popupwindow.PhotoPopupWindow;
import com.bravalio.raincredit.view.vo.UserInfoVo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the UserInfoEditView that IdCardPresenter drives and as the click listener for the
 * three photo slots and the next button; picture results arrive through the takeSuccess, takeFail
 * and takeCancel overrides.
 */
public class IdInfoActivity extends BasePhotoActivity implements View.OnClickListener,UserInfoEditView{
    Button btnReload;//重新加载按钮
    TakePhoto takePhoto;
    CompressConfig compressConfig;
    CompressImage compressImage;
    IdCardPresenter idCardPresenter;
    ImageView frontImageView,reverseImageView,handImageView;
    Button nextButton;//下一步
    LinearLayout infoLayout;
    /**
     * Capture target built in the popup's onTakePhoto from the file name that onClick passed to
     * the popup; gallery picks leave it unchanged.
     */
    File tempImageFile;
    /**
     * File names are set from a millisecond timestamp when an empty slot is tapped, and
     * saveBitmapToFile reuses them. Paths hold what saveBitmapToFile returned, the presenter reads
     * them through the getters, and they are cleared to "" when ImgShowActivity reports a delete.
     */
    String frontFileName,reverseFileName,handFileName,frontImagePath,reverseImagePath,handImagePath;
    Uri tempImageUri;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * Also the request code sent to ImgShowActivity, so onActivityResult knows which slot to
     * reset; the popup callbacks overwrite it with the image type the popup was shown with.
     */
    int currentRequestCode = 0;//当前再次去认证是那个照片 0身份证正面 1身份证反面 2手持照片
    PhotoPopupWindow photoPopupWindow;
    int pageRequestCode = 0;
    PhotoPopupWindow.PhotoPopupListener photoSelectListener;
    /**
     * An id of 0 means the slot has no uploaded photo, and onClick then opens the picker instead
     * of the viewer. Statuses start at -2 and are set only by the presenter; showOcrInfo and
     * validateInput compare them against -1.
     */
    long frontImageId = 0,reverseImageId = 0,handImageId = 0,frontStatus = -2,reverseStatus = -2,handStatus = -2;
    LinearLayout tipLayout;
    EditText nameInput,nameEdit,validDateEdit;
    /**
     * The first three are copied from the EditTexts only when next is tapped, so getUserInfoVo
     * sees the values from the last tap. In this class address is set only from OCR data.
     */
    String name = "", nationalId = "", validDate = "",address = "";
    /**
     * RGB_565 stores 2 bytes per pixel instead of the default 4, and an inSampleSize of 1 decodes
     * at full size. For example, a 1000x800 image takes 1,600,000 bytes. Every caller passes 1.
     * System.gc() only requests a collection before the large decode.
     */
    private BitmapFactory.Options createDecodeOptions(int inSampleSize){
        System.gc();
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;//默认值是Bitmap.Config.ARGB_8888
        decodeOptions.inSampleSize=inSampleSize;
        return decodeOptions;

    }
    /**
     * Has to run before any photo result arrives, because takeSuccess uses compressConfig and the
     * popup callbacks use takePhoto. The plain config built first is replaced by the Luban one, so
     * only the Luban limits apply: gear 4, at most screen width by screen height, and a 75 KB
     * target.
     */
    private void initCompressConfig(){
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(75 * 1024)
                .create();
        // Index 0 is used as the width and index 1 as the height.
        int[] screenPix = DensityUtils.getScreenSize(this);
        LubanOptions.Builder builder = new LubanOptions.Builder().setGear(4)
                .setMaxHeight(screenPix[1])
                .setMaxWidth(screenPix[0])
                .setMaxSize(75 * 1024);
        compressConfig = CompressConfig.ofLuban(builder.create());
        takePhoto =getTakePhoto();
        takePhoto.onEnableCompress(compressConfig,true);//启动压缩
        //初始化图片显示配色置
        imageLoader = ImageLoaderHelper.getInstance().getImageLoader(this);
        // This is passed on unchanged to WorkIncomeActivity in goToNextStep.
        pageRequestCode =getIntent().getIntExtra("pageRequestCode",0);
    }
    @Override
    protected BasePresenter createPresenter() {
        return createIdInfoPresenter();
    }

    @Override
    protected void loadData() {
        setContentView(R.layout.activity_id_info);
        initTopBar(this,getString(R.string.id_info_title),null,true);
        setLeftVisible(false);
        frontImageView = (ImageView)findViewById(R.id.img_aiinfo_front);
        reverseImageView = (ImageView)findViewById(R.id.img_aiinfo_reverse);
        handImageView = (ImageView)findViewById(R.id.img_aiinfo_hand);
        // Created here so that setUpViews can attach the camera/gallery listener to it.
        photoPopupWindow = new PhotoPopupWindow(this);
        infoLayout = (LinearLayout)findViewById(R.id.mod_aidinfo);
        nextButton = (Button)findViewById(R.id.btn_absto_next);
        tipLayout = (LinearLayout)findViewById(R.id.mod_aidinfo_tip);
        nameInput = (EditText)findViewById(R.id.et_aidinfo_name);
        nameEdit = (EditText)findViewById(R.id.et_aidinfo_id);
        validDateEdit = (EditText)findViewById(R.id.et_aidinfo_time);
        initServicePhone(this);
        setUpViews();
    }

    /*
*未连接网络
*/
    @Override
    protected void onNoNetwork() {
        setContentView(R.layout.layout_no_net);
        btnReload = (Button)findViewById(R.id.btn_reload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.getInstance().isNetworkAvailable(getBaseContext())){
                    loadData();
                }else{
                    AppHelper.showToast(getBaseContext(),getString(R.string.error_msg_net));//网络访问失败
                }
            }
        });
    }
    @Override
    protected void setUpViews() {
        frontImageView.setOnClickListener(this);
        reverseImageView.setOnClickListener(this);
        handImageView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        photoSelectListener = new PhotoPopupWindow.PhotoPopupListener() {
            @Override
            public void onTakePhoto(int mCurrentImgType,String fileName) {
                // Taking the type from the popup keeps takeSuccess routing to the slot the popup
                // was opened for.
                currentRequestCode = mCurrentImgType;
                tempImageFile = new File(AppPaths.IMAGE_DIR, fileName);
                tempImageUri = Uri.fromFile(tempImageFile);
                takePhoto.onPickFromCapture(tempImageUri);
            }

            @Override
            public void onGallery(int mCurrentImgType) {
                currentRequestCode = mCurrentImgType;
                takePhoto.onPickFromGallery();
            }

            @Override
            public void onCancel() {
                if (photoPopupWindow != null) {
                    photoPopupWindow.dismiss();
                }
            }
        };
        photoPopupWindow.setListener(photoSelectListener);
    }
/*--------------创建Presenter-------------------*/
    protected IdCardPresenter createIdInfoPresenter(){
        idCardPresenter = new IdCardPresenter(this);
        return idCardPresenter;
    }
    /**
     * Used only for the log line in takeSuccess. From API 12 it reads getByteCount; before that it
     * computes rowBytes * height. For example, at 1000x800 in RGB_565, 2000 row bytes * 800 =
     * 1,600,000.
     */
    public long getBitmapSize(Bitmap bitmap){
        if(Build.VERSION.SDK_INT >= 12){
            return bitmap.getByteCount();
        }

        //Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
    public String saveBitmapToFile(Bitmap bitmap, String FileName){
        // The name is joined to IMAGE_DIR with no separator, so the directory constant has to end
        // with one. The JPEG is re-encoded at quality 100 over the compressed file. If an
        // IOException occurs, the stream is still closed and the path is still returned, and the
        // file may then be missing or incomplete.
        File file = new File(AppPaths.IMAGE_DIR+ FileName);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
    @Override
    public void setFrontImageId(long imageId) {
        frontImageId = imageId;
    }

    @Override
    public void showSaveError() {
        AppHelper.showToast(this,getString(R.string.error_msg_save_info));
    }

    @Override
    public void showSaveResult(UserInfoSaveResult saveResult) {
        User user = new User();
        user.setInfoCompleted(saveResult.isInfoCompleted());
        user.setUserId(saveResult.getUserId());
        user.setPage(saveResult.getPage());
        AppHelper.saveUser(this,user);
    }

    @Override
    public void goToNextStep() {
        Intent intent = new Intent(IdInfoActivity.this,WorkIncomeActivity.class);
        intent.putExtra("pageRequestCode",pageRequestCode);
        startActivityForResult(intent,pageRequestCode);
        finish();
    }

    @Override
    public void showOcrInfo(UserOcrInfo userOcrInfo) {
        if(userOcrInfo != null){
            infoLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(userOcrInfo.getName())) nameInput.setText(userOcrInfo.getName());
            // nameEdit is the field that onClick reads nationalId from.
            if(!TextUtils.isEmpty(userOcrInfo.getNationalId())) nameEdit.setText(userOcrInfo.getNationalId());
            if(!TextUtils.isEmpty(userOcrInfo.getVaildDate())) validDateEdit.setText(userOcrInfo.getVaildDate());
            if(!TextUtils.isEmpty(userOcrInfo.getAddress())) address = userOcrInfo.getAddress();
        }else{
            if(frontStatus == -1 && reverseStatus == -1 && handStatus == -1){
                infoLayout.setVisibility(View.VISIBLE);
            }else{
                if(userOcrInfo == null && frontImageId == 0 && reverseImageId == 0 && handImageId == 0 ) infoLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUploadError() {
        AppHelper.showToast(this,getString(R.string.error_msg_upload));
    }

    @Override
    public void showMessage(String message) {
        AppHelper.showToast(this,message);
    }

    @Override
    public User getLoginUser() {
        return AppHelper.getUser(this);
    }

    /**
     * The presenter reads the photo files from these local paths to upload them.
     */
    @Override
    public String getFrontImagePath() {
        return frontImagePath;
    }

    @Override
    public String getReverseImagePath() {
        return reverseImagePath;
    }

    @Override
    public String getHandImagePath() {
        return handImagePath;
    }

    @Override
    public UserInfoVo getUserInfoVo() {
        UserInfoVo userInfoVo = new UserInfoVo();
        userInfoVo.setUserId(AppHelper.getUserId(this));
        userInfoVo.setPage(AppHelper.getUserPage(this));
        userInfoVo.setName(name);
        userInfoVo.setNationalId(nationalId);
        userInfoVo.setValidDateRange(validDate);
        userInfoVo.setCensusAddress(address);
        return userInfoVo;
    }

    @Override
    public void showLoading() {
        showLoading(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Each image slot builds its own options so that the matching placeholder is used while
     * loading, for an empty URL, and when loading fails.
     */
    @Override
    public void showHandImage(String url) {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_id_hand)
                .showImageForEmptyUri(R.drawable.default_id_hand)
                .showImageOnFail(R.drawable.default_id_hand)
                .delayBeforeLoading(0)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.displayImage(url, handImageView, displayOptions);
    }

    @Override
    public void showFrontImage(String url) {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_id_front)
                .showImageForEmptyUri(R.drawable.default_id_front)
                .showImageOnFail(R.drawable.default_id_front)
                .delayBeforeLoading(0)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.displayImage(url, frontImageView, displayOptions);
    }

    @Override
    public void showReverseImage(String url) {
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_id_reverse)
                .showImageForEmptyUri(R.drawable.default_id_reverse)
                .showImageOnFail(R.drawable.default_id_reverse)
                .delayBeforeLoading(0)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader.displayImage(url, reverseImageView, displayOptions);
    }

    // Returns true when some input is missing or invalid
    private boolean validateInput() {
        boolean noInput = true;
        if(frontImageId <= 0 && frontStatus != -1){
            AppHelper.showToast(this,getString(R.string.error_msg_id_front));
        }else if(reverseImageId <= 0 && frontStatus != -1){
            AppHelper.showToast(this,getString(R.string.error_msg_id_reverse));
        }else if(handImageId <= 0 && frontStatus != -1){
            AppHelper.showToast(this,getString(R.string.error_msg_id_hand));
        }else if(TextUtils.isEmpty(name)){
            AppHelper.showToast(this,getString(R.string.error_msg_id_name));
        }else if(name.length() < 2){
            AppHelper.showToast(this,getString(R.string.error_msg_id_name1));
        }else if(TextUtils.isEmpty(nationalId)){
            AppHelper.showToast(this,getString(R.string.error_msg_id_num));
        }else if(!(HighlightUtils.isIdCardValid(nationalId))){
            AppHelper.showToast(this,getString(R.string.error_msg_id_num1));
        }else if(TextUtils.isEmpty(validDate)){
            AppHelper.showToast(this,getString(R.string.error_msg_id_date));
        }else{
            noInput = false;
        }
        return noInput;
    }

    @Override
    public void setReverseStatus(long status) {
        reverseStatus = status;
    }

    @Override
    public void setHandStatus(long status) {
        handStatus = status;
    }

    @Override
    public void setReverseImageId(long imageId) {
        reverseImageId = imageId;
    }

    @Override
    public void setHandImageId(long imageId) {
        handImageId = imageId;
    }

    @Override
    public void setFrontStatus(long status) {
        frontStatus = status;
    }

    @Override
    public void onBackPressed() {
        // If the RcApp.indexLaunched flag is set, a result code is returned to the caller: 100001 when
        // offline, or 70002 when online and RcApp.currentTabIndex is 2. Otherwise IndexActivity is opened. The
        // activity finishes in both cases.
        if (RcApp.indexLaunched){
            if (!NetworkUtils.getInstance().isNetworkAvailable(this)){
                setResult(100001);
            }else if (NetworkUtils.getInstance().isNetworkAvailable(this)&&RcApp.currentTabIndex==2){
                setResult(70002);
            }
        }else{
            startActivity(new Intent(this,IndexActivity.class));
        }
        finish();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        switch (currentRequestCode){
            case 0:
                compressImage = CompressImageImpl.of(this, this.compressConfig, result.getImages(), new CompressImage.CompressListener() {
                    @Override
                    public void onCompressSuccess(ArrayList<TImage> images) {
                        // Only the first image is used; pickers here return one picture.
                        TImage image = images.get(0);
                        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), createDecodeOptions(1));
                        LogUtils.log("bitmap:"+getBitmapSize(bitmap));
                        // The path is stored before the upload call because the presenter reads it
                        // back through getFrontImagePath.
                        frontImagePath = saveBitmapToFile(bitmap,frontFileName);
                        idCardPresenter.uploadIdFront();
                    }

                    @Override
                    public void onCompressFailed(ArrayList<TImage> images, String msg) {

                    }
                });
                compressImage.compress();
                break;
            case 1:
                compressImage = CompressImageImpl.of(this, this.compressConfig, result.getImages(), new CompressImage.CompressListener() {
                    @Override
                    public void onCompressSuccess(ArrayList<TImage> images) {
                        TImage image = images.get(0);
                        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), createDecodeOptions(1));
                        LogUtils.log("bitmap:"+getBitmapSize(bitmap));
                        // Same sequence as the front slot, feeding getReverseImagePath and
                        // uploadIdReverse.
                        reverseImagePath = saveBitmapToFile(bitmap,reverseFileName);
                        idCardPresenter.uploadIdReverse();
                    }

                    @Override
                    public void onCompressFailed(ArrayList<TImage> images, String msg) {

                    }
                });
                compressImage.compress();
                break;
            case 2:
                compressImage = CompressImageImpl.of(this, this.compressConfig, result.getImages(), new CompressImage.CompressListener() {
                    @Override
                    public void onCompressSuccess(ArrayList<TImage> images) {
                        TImage image = images.get(0);
                        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), createDecodeOptions(1));
                        LogUtils.log("bitmap:"+getBitmapSize(bitmap));
                        // Same sequence for the hand-held photo, feeding getHandImagePath and
                        // uploadIdHand.
                        handImagePath = saveBitmapToFile(bitmap,handFileName);
                        idCardPresenter.uploadIdHand();
                    }

                    @Override
                    public void onCompressFailed(ArrayList<TImage> images, String msg) {

                    }
                });
                compressImage.compress();
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View view) {
        if(checkNetwork(this)) {
            switch (view.getId()) {
                case R.id.btn_absto_next:
                    name = nameInput.getText().toString();
                    nationalId = nameEdit.getText().toString();
                    validDate = validDateEdit.getText().toString();
                    if(!validateInput()) idCardPresenter.commitIdInfo();
                    break;
                case R.id.img_aiinfo_front:
                    // An empty slot gets a new millisecond-timestamp name (a long number followed
                    // by .jpg) and opens the picker popup. A filled slot opens ImgShowActivity
                    // with its image id, using the slot index as the request code.
                    if(frontImageId == 0){
                        currentRequestCode = 0;
                        frontFileName = System.currentTimeMillis()+".jpg";
                        photoPopupWindow.show(view,currentRequestCode,frontFileName);
                    }else{
                        Intent frontIntent = new Intent(IdInfoActivity.this,ImgShowActivity.class);
                        currentRequestCode = 0;
                        frontIntent.putExtra("requestCode",currentRequestCode);
                        frontIntent.putExtra("imgId",frontImageId);
                        startActivityForResult(frontIntent,currentRequestCode);
                    }
                    break;
                case R.id.img_aiinfo_reverse:
                    // Same choice for the reverse slot, with index 1.
                    if(reverseImageId == 0){
                        currentRequestCode =1;
                        reverseFileName = System.currentTimeMillis()+".jpg";
                        photoPopupWindow.show(view,currentRequestCode,reverseFileName);
                    }else{
                        Intent frontIntent = new Intent(IdInfoActivity.this,ImgShowActivity.class);
                        currentRequestCode = 1;
                        frontIntent.putExtra("requestCode",currentRequestCode);
                        frontIntent.putExtra("imgId",reverseImageId);
                        startActivityForResult(frontIntent,currentRequestCode);
                    }
                    break;
                case R.id.img_aiinfo_hand:
                    // Same choice for the hand-held slot, with index 2.
                    if(handImageId == 0){
                        currentRequestCode = 2;
                        handFileName = System.currentTimeMillis()+".jpg";
                        photoPopupWindow.show(view,currentRequestCode,handFileName);
                    }else{
                        Intent frontIntent = new Intent(IdInfoActivity.this,ImgShowActivity.class);
                        currentRequestCode = 2;
                        frontIntent.putExtra("requestCode",currentRequestCode);
                        frontIntent.putExtra("imgId",handImageId);
                        startActivityForResult(frontIntent,currentRequestCode);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCompressConfig();
        loadIfNetworkAvailable(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 0x21){
            switch (requestCode){
                case 0:
                    frontImageView.setImageResource(R.drawable.default_id_front);
                    frontImagePath = "";
                    frontImageId = 0;
                    break;
                case 1:
                    reverseImageView.setImageResource(R.drawable.default_id_reverse);
                    reverseImagePath = "";
                    reverseImageId = 0;
                    break;
                case 2:
                    handImageView.setImageResource(R.drawable.default_id_hand);
                    handImagePath = "";
                    handImageId = 0;
                    break;
            }
        }
    }


}
