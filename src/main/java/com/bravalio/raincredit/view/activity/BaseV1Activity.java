/*
 * Base for plain (non-photo) screens. It keeps the same presenter lifecycle as the photo base:
 * create and attach in onCreate, detach in onDestroy, with the activity registered in
 * RcApp.primaryActivities in between. It reuses that class's TopBarClickListener for the header.
 * On top of that it can wire the TopBarCommon widget's back action, swap the whole screen for a
 * no-network page whose reload button calls loadData again, and hide the system navigation bar.
 * Methods that look up views by id must run after setContentView.
 */
package com.bravalio.raincredit.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.utils.PhoneCaller;
import com.bravalio.raincredit.view.activity.sys.IndexActivity;
import com.bravalio.raincredit.view.popupwindow.TipsPopup;
import com.bravalio.raincredit.view.widget.TopBarCommon;

import java.util.Collections;

/**
 * V is the view type the presenter expects, and the activity must implement it, because onCreate
 * passes this cast to V.
 */
public abstract class BaseV1Activity<V, T extends BasePresenter<V>> extends Activity {

    /**
     * Built by createPresenter in onCreate; subclasses reach their presenter through this field.
     */
    protected T presenter;
    //获取常量等资源的元素
    Resources resources;
    /**
     * 监听顶部栏的一些事件
     */
    TopBarCommon.LeftClickListener topBarListener;
    /**
     * 点击重新load
     */
    Button reloadButton;
    /**
     * 客服热线电话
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
        // This id must be in the layout already set. The popup is created before this method
        // returns, so a click always finds servicePhonePopup set.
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
                // The number is read from the view's text at the moment OK is pressed, so changing
                // that text changes what gets dialled. The call goes through the activity
                // argument.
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
        // Shown with an empty message; dismissLoading closes it.
        AppHelper.showProgressDialog(context, "");
    }

    /**
     * 初始化并设置顶部标题栏
     *
     * @param title 标题
     * @param listener 顶部栏点击监听器
     */
    protected void initTopBar(final Context context, String title, final BasePhotoActivity.TopBarClickListener listener, boolean isShowRightIcon) {
        // The title and left-area views must exist in the layout. The right icon (leftView) is
        // null-checked only when a listener is given, yet the visibility step at the end uses it
        // in every case.
        TextView titleView = (TextView) findViewById(R.id.txt_top_bar_title);
        ImageView leftView = (ImageView) findViewById(R.id.img_top_bar_right);
        LinearLayout layout = (LinearLayout) findViewById(R.id.mod_top_bar_left);

        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // A listener takes over both clicks. Without one, the left area finishes and the right
        // icon returns to the index screen.
        if (listener != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            // The null check stops a layout without the right icon from failing while the listener
            // is wired.
            if(leftView!=null) {
                leftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRightClick();
                    }
                });
            }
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
                    // With the index screen already running, this screen only finishes. Otherwise
                    // IndexActivity is started first so that a screen is left after this one
                    // closes.
                    if(RcApp.indexLaunched)
                    {
                        if(!NetworkUtils.getInstance().isNetworkAvailable(context))
                        {
                            // Only seen by a caller that started this screen for a result.
                            BaseV1Activity.this.setResult(100001);  //返回一个无网络
                        }
                        // Back on the tabs, the first tab is the one shown again.
                        RcApp.currentTabIndex = 0;
                    }

                    else
                    {
                        Intent intent=new Intent(context,IndexActivity.class);
                        BaseV1Activity.this.startActivity(intent);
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
            // Depends only on isShowRightIcon, whether or not a listener was given.
            leftView.setVisibility(View.GONE);
        }
    }

    /**
     * 控制头部返回键的显示
     */
    protected void setLeftVisible(boolean isShowLeftIcon){
        // Hiding the left area also removes the click target that initTopBar set on it.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mod_top_bar_left);
        if (isShowLeftIcon) {
            layout.setVisibility(View.VISIBLE);
        } else {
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
        // Exactly one of loadData and onNoNetwork runs.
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
        // When offline it returns false after showing the network error toast; when online it
        // returns true without a message.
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
        // super.onCreate runs first so the context is ready when createPresenter runs. The
        // unchecked cast means a subclass that does not implement V is not caught here.
        super.onCreate(savedInstanceState);
        //获取常量等资源的元素
        resources = getResources();
        presenter = createPresenter();
        // The presenter is attached before any subclass code that runs after super.onCreate, so
        // such code can already use it.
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
        // Guards the case where no presenter was ever set.
        if (null != presenter) {
            presenter.detachView();
        }
        // Every entry goes, also one that a subclass added again in its own onCreate.
        RcApp.primaryActivities.removeAll(Collections.singleton(this));
    }

    /**
     * 设置监听返回键
     */
    protected void setUpTopBarListener() {
        //监听返回键
        this.topBarListener = new TopBarCommon.LeftClickListener() {
            // Back in the TopBarCommon widget only closes this screen. It does not restart
            // IndexActivity the way initTopBar's default does.
            @Override
            public void onLeftClick() {
                finish();
            }
        };
        ((TopBarCommon)(findViewById(R.id.top_bar_common))).setLeftModListener(this.topBarListener);
    }

    /**
     * 展示无网络的界面
     */
    public void showNoNetworkLayout() {
        //将界面内容设置成无网络的界面
        this.setContentView(R.layout.layout_no_net);
        // These views belong to the no-network layout. Any view found before the swap is no longer
        // on screen.
        reloadButton = (Button) findViewById(R.id.btn_reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On retry the content view is not restored here, so loadData is left to rebuild
                // the screen. If still offline, only a toast appears and this page stays.
                if (NetworkUtils.getInstance().isNetworkAvailable(getBaseContext())) {//网络连接成功,加载网络数据
                    loadData();
                } else {
                    AppHelper.showToast(getBaseContext(), getString(R.string.error_msg_net));
                }
            }
        });
    }

    /**
     * 隐藏导航栏
     */
    public void hideNav(View topLayout){
        // setSystemUiVisibility sets the whole flag set, so any other system UI flags on this view
        // are cleared.
        topLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
