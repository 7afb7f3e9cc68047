/*
 * A test screen with two demos. The image button builds a signed download URL and loads it into an
 * ImageView through Universal Image Loader. The other button opens a day-picker popup and shows
 * the chosen day in a toast. Loader, display options and popup are all set up once in onCreate and
 * then reused by the click handlers.
 */
package com.bravalio.raincredit.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.net.xutils.XydNetConfig;
import com.bravalio.raincredit.net.xutils.request.XydRequest;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.ImageLoaderHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.popupwindow.DayPickerPopup;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TestActivity extends AppCompatActivity {
    DayPickerPopup wheelPopup;
    Button wheelPopupButton,wheelButton,imageButton;

    String pendingText = "";
    //临时测试
    ImageView imageView;
    /**
     * Comes from ImageLoaderHelper, built with this activity as context, and is reused on every
     * click.
     */
    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        wheelButton = (Button) findViewById(R.id.btn_test_wheel);

        imageButton = (Button) findViewById(R.id.btn_img);
        imageView = (ImageView) findViewById(R.id.img_test1);

        imageLoader = ImageLoaderHelper.getInstance().getImageLoader(this);
        //显示图片配置
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.default_id_front)
                .showImageForEmptyUri(R.drawable.default_id_front)
                .showImageOnFail(R.drawable.default_id_front)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = XydNetConfig.getHost("a") + "/sys/download/1";
                // Milliseconds since the epoch as a string, used both as the timestamp parameter
                // and as handleUrl's separate argument, so both carry the same value.
                String timeNow=String.valueOf(new Date().getTime());
                Map<String,String> params = new HashMap<>();
                params.put("appKey","androiduser");
                params.put("timestamp",timeNow);
                params.put("device","android");
                params.put("uuid",RcApp.deviceUuid);
                params.put("fileId","1111");
                // fileId is added again after signing, with '&', so this relies on the returned
                // URL already having a query string.
                String signedUrl=XydRequest.getInstance().handleUrl(url,params,timeNow) + "&fileId=1111";//图片唯一标识符
                LogUtils.log("url:"+signedUrl);
                // Because of the caching options, clicking again with the same signed URL can be
                // served from cache. Each click gets a new timestamp, though, so the URL differs
                // each time.
                imageLoader.displayImage(signedUrl, imageView, imageOptions);
                org.xutils.common.Callback.ProgressCallback<File> callback = new org.xutils.common.Callback.ProgressCallback<File>() {
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.log("onError:"+ex.getMessage());
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        LogUtils.log("onLoading:"+current);
                    }

                    @Override
                    public void onStarted() {
                        LogUtils.log("onStarted:");
                    }

                    @Override
                    public void onSuccess(File result) {
                        LogUtils.log("onSuccess:"+result);
                    }

                    @Override
                    public void onWaiting() {

                    }
                };

            }
        });

        wheelPopupButton = (Button) findViewById(R.id.btn_test_wheel1);
        // The popup is built once and reused for every click on its button.
        wheelPopup = new DayPickerPopup(this, 0);
        DayPickerPopup.DayCallback callback = new DayPickerPopup.DayCallback() {
            @Override
            public void onDaySelected(int position, String day) {
                // Shows the picked day's text. The position argument is not used.
                AppHelper.showToast(TestActivity.this, day);
            }
        };
        wheelPopup.setCallback(callback);
        wheelPopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown relative to the button that was clicked.
                wheelPopup.show(v);
            }
        });

    }
}
