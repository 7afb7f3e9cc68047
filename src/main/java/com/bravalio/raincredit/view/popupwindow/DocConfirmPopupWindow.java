/*
 * Full-screen popup that displays a document page in a WebView under a confirm button, and reports
 * the confirmation to a registered listener. The constructor inflates the layout, sizes the window
 * to the screen dimensions from DensityUtils and configures the WebView. The URL is loaded on each
 * show call, not at construction.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.DensityUtils;

public class DocConfirmPopupWindow {

    private Context context;

    private PopupWindow popupWindow;

    RelativeLayout rootLayout;

    Button confirmButton;

    DocConfirmListener listener;

    int screenWidth;

    int screenHeight;

    private WebView webView;

    String url;

    public interface  DocConfirmListener {
        public void onConfirm();
    }

    public DocConfirmPopupWindow(Context context, String url) {
        this.url = url;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.layout_pop_doc_confirm, null, false);
        rootLayout = (RelativeLayout)popupView.findViewById(R.id.pop_lpl_root);
        confirmButton = (Button)popupView.findViewById(R.id.btn_lpdc_iknow);
        webView = (WebView)popupView.findViewById(R.id.webview_lpdc);
        // get screen size
        int [] screenSize = DensityUtils.getScreenSize((Activity)context);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
        // popup window
        popupWindow = new PopupWindow(popupView, screenWidth, screenHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.rc_ht)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // 确定
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only notifies the listener and leaves the window open until dismiss is
                // called; with no listener set, the click does nothing.
                if (null != listener) {
                    listener.onConfirm();
                }
            }
        });

        // webview' set
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // chrome
        webView.setWebChromeClient(new WebChromeClient());
        // web client
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Returning true consumes the long press, so the WebView's default long-press behaviour
        // does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Dismisses first if the window is already showing, so a repeated call re-shows it at the top.
     * Focusable and outside-touchable are set after showing and are applied through update; the
     * page reloads on every show.
     */
    public void show(View parent) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        webView.loadUrl(url);
    }

    public void setListener(DocConfirmListener listener) {
        this.listener = listener;
    }
}
