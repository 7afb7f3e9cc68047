/*
 * Shows one loan document as HTML. On creation it sets the layout, titles the screen from the
 * "name" extra and finds the WebView, then asks the presenter to load. The presenter takes its
 * request from getPageInfoOpenParams and answers through showContent, showMessage or showSysError.
 */
package com.bravalio.raincredit.view.activity.borrow;

import android.os.Bundle;
import android.webkit.WebView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.net.xutils.request.borrow.PageInfoOpenParams;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.presenter.borrow.BrowseDocV1Presenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.activity.BaseActivity;
import com.bravalio.raincredit.view.contract.borrow.PageInfoOpenView;

/**
 * 借款文档：按"loanNumber"和"type"向服务器取文档内容并显示。没有借款编号时显示借款合同范本。
 */
public class BrowseDocActivity extends BaseActivity implements PageInfoOpenView {

    BrowseDocV1Presenter docPresenter;
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because initData calls
        // loadPageContent on it directly.
        docPresenter = new BrowseDocV1Presenter(this);
        return docPresenter;
    }

    @Override
    protected void initView() {
        initTopBarLeft();
        setTitle(this, getIntent().getStringExtra("name"));
        // This must run before initData, since showContent writes into this WebView.
        webView = (WebView) findViewById(R.id.webview_lpdc);
    }

    @Override
    protected void initData() {
        docPresenter.loadPageContent();
    }

    @Override
    public PageInfoOpenParams getPageInfoOpenParams() {
        PageInfoOpenParams params = new PageInfoOpenParams();
        params.setUserId(AppHelper.getUserId(this));
        params.setLoanNumber(getIntent().getStringExtra("loanNumber"));
        String type = getIntent().getStringExtra("type");
        // With no "type" extra the request falls back to "1".
        params.setType(type == null ? "1" : type);
        return params;
    }

    /**
     * The presenter hands a server message over here.
     */
    @Override
    public void showMessage(String message) {
        AppHelper.showToast(this, message);
    }

    /**
     * The presenter hands the document's content over here.
     */
    @Override
    public void showContent(String content) {
        // A null base URL loads the server's HTML string directly as UTF-8, with no base address
        // for relative links.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    /**
     * The presenter reports a failed request here.
     */
    @Override
    public void showSysError() {
        AppHelper.showToast(this, getString(R.string.error_msg_sys));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_doc);
        // initView comes before initData so the title and the WebView exist when content arrives.
        initView();
        initData();
    }
}
