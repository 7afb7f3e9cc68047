/*
 * Base for activities paired with a presenter. onCreate asks the subclass for one through
 * createPresenter, attaches this activity to it as its view and adds the activity to
 * RcApp.activityStack. onDestroy detaches the presenter and removes the activity from that list
 * and from RcApp.primaryActivities. The other methods are helpers that subclasses call once their
 * layout is set: top bar wiring, title, loading dialog, network check and status bar height.
 */
package com.bravalio.raincredit.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.RcApp;
import com.bravalio.raincredit.presenter.BasePresenter;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.utils.LogUtils;
import com.bravalio.raincredit.utils.NetworkUtils;
import com.bravalio.raincredit.view.widget.TopBarCommon;

import java.lang.reflect.Field;

/**
 * Subclasses must themselves be of type V, since onCreate hands this to the presenter as V.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends Activity {

    protected T presenter;

    Resources resources;

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    TopBarCommon.LeftClickListener topBarListener;

    public void hideNav(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Takes the top of the window's visible frame as the status bar height. When that top is 0, it
     * reads the status_bar_height resource id by reflection from the platform's internal dimension
     * class and converts it to pixels. If reflection throws one of the caught exceptions, the
     * stack trace is printed and 0 is returned.
     */
    protected int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = frame.top;
        if (statusHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusHeight = activity.getResources().getDimensionPixelSize(x);
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | IllegalArgumentException | SecurityException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        LogUtils.log("statusHeight:" + statusHeight);
        return statusHeight;
    }

    /**
     * Shows AppHelper's shared progress dialog with an empty message; dismissLoading closes it.
     */
    protected void showLoading(Context context) {
        AppHelper.showProgressDialog(context, "");
    }

    protected void dismissLoading() {
        AppHelper.dismissProgressDialog();
    }

    /**
     * Needs a layout holding txt_top_bar_title. A null or empty title leaves the text from the
     * layout in place.
     */
    protected void setTitle(Context context, String title) {
        TextView titleTextView = (TextView) findViewById(R.id.txt_top_bar_title);
        if (!TextUtils.isEmpty(title))
            titleTextView.setText(title);
    }

    /**
     * With a listener, both buttons forward to it, the right one only when the layout has it.
     * Without one, left finishes, and right finishes too, first setting result code 100001 when no
     * network is available. In either case showRightBtn then sets the right button's visibility.
     */
    protected void initTopBar(Context context, String title, BasePhotoActivity.TopBarClickListener listener, boolean showRightBtn) {
        TextView titleTextView = (TextView) findViewById(R.id.txt_top_bar_title);
        ImageView rightBtn = (ImageView) findViewById(R.id.img_top_bar_right);
        LinearLayout leftBtn = (LinearLayout) findViewById(R.id.mod_top_bar_left);

        if (!TextUtils.isEmpty(title))
            titleTextView.setText(title);
        if (listener != null) {
            leftBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLeftClick();
                }
            });
            if (rightBtn != null) {
                rightBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRightClick();
                    }
                });
            }
        } else {
            leftBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
            rightBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
                        setResult(100001);
                    }
                    finish();
                }
            });
        }

        if (showRightBtn) {
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }
    }

    protected void setLeftVisible(boolean bool) {
        LinearLayout leftBtn = (LinearLayout) findViewById(R.id.mod_top_bar_left);
        if (bool) {
            leftBtn.setVisibility(View.VISIBLE);
        } else {
            leftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false and shows the network error toast when no network is available, true
     * otherwise.
     */
    public boolean checkNetwork2(Context context) {
        if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
            AppHelper.showToast(context, getString(R.string.error_msg_net));
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        presenter = createPresenter();
        // The cast is unchecked, so a subclass that is not a V only fails when the presenter uses
        // it. createPresenter must not return null, because attachView is called on its result
        // directly.
        presenter.attachView((V) this);
        // The activity is added to a global list, and onDestroy takes it out again.
        RcApp.activityStack.add(this);
    }

    /**
     * Makes the left module of the TopBarCommon view with id top_bar_common finish the activity;
     * the listener is kept in topBarListener.
     */
    protected void initTopBarLeft() {
        topBarListener = new TopBarCommon.LeftClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }
        };
        ((TopBarCommon) findViewById(R.id.top_bar_common)).setLeftModListener(topBarListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        // BorrowStepOneActivity also adds itself to primaryActivities.
        RcApp.activityStack.remove(this);
        RcApp.primaryActivities.remove(this);
    }
}
