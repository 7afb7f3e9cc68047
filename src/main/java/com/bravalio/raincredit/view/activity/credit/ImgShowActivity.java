/*
 * Shows one uploaded identity photo in a ZoomImageView and can let the user delete it. The caller
 * passes the imgId, requestCode and isShowDel extras, and IdCardUrlPresenter is asked for the URL
 * of imgId and answers through showImage. Delete ends the activity with result code 0x21, which
 * IdInfoActivity takes as a request to clear the slot it opened this activity for. onCreate runs
 * initArguments before initView because initView uses imgId and showDeleteButton, and showImage
 * needs imageLoader and displayOptions.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.IdCardUrlPresenter;
import com.bravalio.raincredit.utils.ImageLoaderHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract2.MessageView;
import com.bravalio.raincredit.view.widget.ZoomImageView;

public class ImgShowActivity extends BaseActivity implements MessageView {
    ZoomImageView zoomImageView;
    TextView deleteButton;
    IdCardUrlPresenter idCardUrlPresenter;
    LinearLayout topBarLeft;
    long imgId = 0;
    /**
     * Stays -1 when the caller sends no requestCode extra.
     */
    int requestCode = -1;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * Taken from the isShowDel extra, which defaults to true, so the delete button is shown unless
     * the caller turns it off.
     */
    boolean showDeleteButton = true;

    @Override
    protected BasePresenter createPresenter() {
        return createImgShowPresenter();
    }

    @Override
    public void showImage(String url) {
        // With an imgId of 0 nothing is loaded.
        if(imgId != 0) imageLoader.displayImage(url, zoomImageView, displayOptions);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        topBarLeft = (LinearLayout)findViewById(R.id.mod_top_bar_left);
        deleteButton = (TextView)findViewById(R.id.txt_top_bar_right);
        deleteButton.setText(getString(R.string.txt_delete));
        zoomImageView = (ZoomImageView) findViewById(R.id.img_ais_content);
        // Asks the presenter for the image URL; the answer comes back through showImage.
        idCardUrlPresenter.showUrl(imgId);
        if(showDeleteButton) deleteButton.setVisibility(View.VISIBLE);
        else deleteButton.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        topBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent().putExtra("requestCode",requestCode);
                // IdInfoActivity.onActivityResult checks for this 0x21 result code and maps the
                // request code it used to the slot to clear.
                setResult(0x21);
                finish();
            }
        });
    }
    private void initArguments(){
        imgId = this.getIntent().getLongExtra("imgId",0);
        requestCode = this.getIntent().getIntExtra("requestCode",-1);
        showDeleteButton = this.getIntent().getBooleanExtra("isShowDel",true);
        //初始化图片显示配色置
        imageLoader = ImageLoaderHelper.getInstance().getImageLoader(this);
        // There is no loading placeholder. An empty URL or a failed load shows the default
        // card-front drawable whichever slot is being viewed.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.default_id_front)
                .showImageOnFail(R.drawable.default_id_front)
                .delayBeforeLoading(0)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    /*--------------创建Presenter-------------------*/
    protected IdCardUrlPresenter createImgShowPresenter(){
        idCardUrlPresenter = new IdCardUrlPresenter(this);
        return idCardUrlPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_show);
        initArguments();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
