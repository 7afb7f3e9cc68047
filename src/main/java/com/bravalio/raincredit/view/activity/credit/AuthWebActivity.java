/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, inside a WebView
 * with JavaScript, DOM storage and zoom switched on. onCreate sets the layout and reads the
 * address. It then runs initView to set up the top bar, the WebView settings and progress
 * handling, and initData to attach the page client and the long-press handler. Only after that
 * does it load the page. Leaving by the top bar's left button or by the back key both report
 * result 70001 to the caller.
 */
package com.bravalio.raincredit.view.activity.credit;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.PersonalInfoPresenter;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.activity.BasePhotoActivity;
import com.bravalio.raincredit.view.contract2.CreditBaseView;

public class AuthWebActivity extends BaseActivity implements CreditBaseView {

    /**
     * Filled by newAuthWebPresenter when createPresenter runs, so the activity keeps a typed
     * reference to the presenter it handed out.
     */
    PersonalInfoPresenter presenter;

    ProgressBar progressBar;
    private WebView webView;

    /**
     * Set once in onCreate from the "url" extra; if the extra is absent it stays null and is
     * passed to loadUrl unchanged.
     */
    String url;

    @Override
    protected BasePresenter createPresenter() {
        return newAuthWebPresenter();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        initTopBar(this, "", new BasePhotoActivity.TopBarClickListener() {
            @Override
            public void onLeftClick() {
                // Uses the same result code as onBackPressed, so the caller sees one outcome
                // however this screen is left.
                setResult(70001);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        }, false);

        webView = (WebView) findViewById(R.id.webview_lpdc);

        progressBar = (ProgressBar) findViewById(R.id.pb_abdoc_progress);
        WebSettings settings = webView.getSettings();
        // Pages are fetched fresh rather than from the HTTP cache on each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar follows the load percentage and hides once it reaches 100. For example,
                // 40 shows the bar at 40% and 100 hides it; a later load reporting less than 100
                // shows it again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);

            }
        });
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                LogUtils.log("error:" + error);
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page loads in this same WebView instead of being
                // handed to another app; returning true tells the WebView the load was handled
                // here.
                view.loadUrl(url);
                return true;
            }

        });
        /**
         * 屏蔽长按复制
         */
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;//返回true，不执行弹出原来自带菜单代码
            }
        });
    }

    protected PersonalInfoPresenter newAuthWebPresenter() {
        presenter = new PersonalInfoPresenter(this);
        return presenter;
    }

    @Override
    public void onBackPressed() {
        setResult(70001);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_web);
        url = getIntent().getStringExtra("url");
        // initView must run before initData and loadUrl, because it assigns webView and
        // progressBar, which both of those use.
        initView();
        initData();
        webView.loadUrl(url);
    }
}
