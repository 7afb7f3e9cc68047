/*
 * Displays the web page whose address arrives in the intent extra "url", with a progress bar that
 * follows the load. initView configures the WebView settings and a chrome client that drives the
 * bar. initData installs a WebViewClient that logs load errors and stops in-page navigation, and
 * it also swallows long presses. onCreate reads the url first, runs initView and initData, and
 * only then calls loadUrl, so both clients are in place before the first request starts.
 */
package com.bravalio.raincredit.view.activity.sys;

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
import com.bravalio.raincredit.presenter.account.HtmlViewPresenter;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.account.AccountMarkerView;

public class HtmlViewActivity extends BaseActivity implements AccountMarkerView {

    HtmlViewPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    String url;

    private WebView webView;
    ProgressBar progressBar;
    @Override
    protected void initView() {
        // The top bar starts with an empty title.
        initTopBar(this,"", null,false);
        webView = (WebView) findViewById(R.id.webview_lpdc);
        progressBar = (ProgressBar) findViewById(R.id.pb_abdoc_progress);
        WebSettings settings = webView.getSettings();
        // Zooming is allowed, and wide-viewport plus overview mode fit wide pages to the screen
        // width on first display. DOM storage and the app cache let pages keep data between loads.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while progress is below 100 and hides at 100. For example,
                // 40 keeps it shown at 40%, and 100 removes it from the layout (GONE).
                if(newProgress>=100){
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The error is only logged; the default handling still runs through the super
                // call.
                LogUtils.log("error:"+error);
                super.onReceivedError(view, request, error);
            }

            // links inside the page are not followed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the host handled the URL, so nothing new
                // is loaded.
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long click stops the WebView's default long-press handling.
                return true;
            }
        });
    }

    protected HtmlViewPresenter initPresenter(){
        presenter = new HtmlViewPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_view);
        url = getIntent().getStringExtra("url");
        initView();
        initData();
        // If the extra is absent, url is null here.
        webView.loadUrl(url);
    }

}
