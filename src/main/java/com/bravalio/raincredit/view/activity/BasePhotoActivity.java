/*
 * Base for photo-taking screens that pair each screen with a presenter and wire up the shared
 * header and the service hotline. onCreate asks the subclass for a presenter, attaches this
 * activity to it as its view and adds the activity to RcApp.primaryActivities. onDestroy undoes
 * both. Subclasses supply loadData, onNoNetwork and setUpViews, and loadIfNetworkAvailable chooses
 * between the first two. initTopBar, setLeftVisible and initServicePhone look views up by id, so
 * they need the layout to be set first.
 */
package com.bravalio.raincredit.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhotoActivity;
import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.utils.PhoneCaller;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;

/**
 * Activity基类
 */
public abstract class BasePhotoActivity<V, T extends BasePresenter<V>> extends  TakePhotoActivity {

    /**
     * Set in onCreate from createPresenter and detached in onDestroy; it is null until onCreate
     * runs.
     */
    protected T presenter;
    //获取常量等资源的元素
    Resources resources;

    /**
     * 公用头部的点击接口
     */
    public interface TopBarClickListener{
        /**
         * Replaces the default finish() when the left back area is clicked.
         */
        void onLeftClick();
        /**
         * Replaces the default return-to-index handling when the right icon is clicked.
         */
        void onRightClick();
    }

    /**
     * 客服热线电话显示
     */
    TextView servicePhoneView;
    /**
     * 客服热线电话弹框
     */
    TipsPopup servicePhonePopup;

    /**
     * 初始化客服热线部分
     */
    public void initServicePhone(final Activity activity) {
        // The current layout must contain this id, or the next line throws a NullPointerException.
        // The popup is built before this method returns, so by the time a click arrives
        // servicePhonePopup is already set.
        servicePhoneView = (TextView) findViewById(R.id.txt_lmr_service_phone);
        servicePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePhonePopup.show(v);
            }
        });
        servicePhonePopup = new TipsPopup(this, getString(R.string.txt_service_tel_tips));
        servicePhonePopup.setCallback(new TipsPopup.TipsCallback() {
            @Override
            public void onOk() {
                // The number dialled is whatever the view shows when OK is pressed, read at that
                // moment. The activity passed in places the call, not this.
                String tel = servicePhoneView.getText().toString();
                PhoneCaller.getInstance().callPhone(activity, tel);
                servicePhonePopup.dismiss();
            }

            @Override
            public void onCancel() {
                servicePhonePopup.dismiss();
            }
        });
    }

    /**
     * 创建presenter
     * @return 返回创建好的presenter
     */
    protected abstract T createPresenter();

    /**
     * 显示加载视图
     */
    protected void showLoading(Context context) {
        // An empty message shows the dialog without text; dismissLoading closes it.
        AppHelper.showProgressDialog(context, "");
    }

    /**
     * 初始化并设置顶部标题栏
     *
     * @param title 标题
     * @param listener 顶部栏点击监听器
     */
    protected void initTopBar(final Context context, String title, final TopBarClickListener listener, boolean isShowRightIcon) {
        // The title view, the right icon (leftView) and the left area must all exist in the
        // current layout, since each one is used below without a null check.
        TextView titleView = (TextView) findViewById(R.id.txt_top_bar_title);
        ImageView leftView = (ImageView) findViewById(R.id.img_top_bar_right);
        LinearLayout layout = (LinearLayout) findViewById(R.id.mod_top_bar_left);

        // A null or empty title keeps the text already in the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // With a listener, both clicks go to it. Without one, the left area just finishes and the
        // right icon runs the return-to-index steps below.
        if (listener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClick();
                }
            });
        } else {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the index screen is already running, this screen only finishes. Otherwise
                    // IndexActivity is started and then this screen finishes.
                    if(RcApp.indexLaunched)
                    {
                        if(!NetworkUtils.getInstance().isNetworkAvailable(context))
                        {
                            // Only a caller that started this screen for a result receives this
                            // code.
                            BasePhotoActivity.this.setResult(100001);  //返回一个无网络
                        }
                        // Back on the tabs, the first tab is the one shown again.
                        RcApp.currentTabIndex = 0;
                    }

                    else
                    {
                        Intent intent=new Intent(context,IndexActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            });
        }
        //控制系统右上角图标的显示与否
        if (isShowRightIcon) {
            //显示
            leftView.setVisibility(View.VISIBLE);
        } else {
            // Visibility depends only on isShowRightIcon, whatever listener was given. GONE also
            // takes the icon out of the layout.
            leftView.setVisibility(View.GONE);
        }
    }

    /**
     * 控制头部返回键的显示
     */
    protected void setLeftVisible(boolean isShowLeftIcon){
        // Hiding the whole left area also makes the click handler set in initTopBar unreachable.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mod_top_bar_left);
        if (isShowLeftIcon) {
            //显示
            layout.setVisibility(View.VISIBLE);
        } else {
            //隐藏
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 检查网络是否连接成功,再加载网络数据
     */
    protected void loadIfNetworkAvailable(Context context) {
        // Each call runs exactly one of loadData or onNoNetwork.
        if (NetworkUtils.getInstance().isNetworkAvailable(context)) {//网络连接成功,加载网络数据
            loadData();
        } else {
            onNoNetwork();
        }
    }

    /**
     * 页面控件设置等功能
     */
    protected abstract void setUpViews();

    /**
     * 检查网络连接状态,如果没有网络连接,提示
     */
    public boolean checkNetwork(Context context) {
        boolean hasLinked = false;
        // When offline it shows the network error toast and returns false; otherwise it returns
        // true with no message.
        if (NetworkUtils.getInstance().isNetworkAvailable(context)) {
            hasLinked = true;
        } else {
            AppHelper.showToast(context, getString(R.string.error_msg_net));
        }

        return hasLinked;
    }
    /**
     * 没有网络连接
     */
    protected abstract void onNoNetwork();

    /**
     * 取消加载视图
     */
    protected void dismissLoading() {
        AppHelper.dismissProgressDialog();
    }

    /**
     * Activity创建时调用
     * @param savedInstanceState onCreate参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created after super.onCreate, so createPresenter can already use the
        // context. The cast to V is unchecked, so a subclass must itself implement V.
        super.onCreate(savedInstanceState);
        //获取常量等资源的元素
        resources = getResources();
        presenter = createPresenter();
        presenter.attachView((V) this);
        //将activity加入全局列表
        RcApp.primaryActivities.add(this);
    }

    /**
     * Activity销毁时调用
     */
    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Skipped when no presenter was ever set.
        if (null != presenter) {
            presenter.detachView();
        }
        // Pairs with the add in onCreate, so the global list drops this activity once it is
        // destroyed.
        RcApp.primaryActivities.remove(this);
    }

}
