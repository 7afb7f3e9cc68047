/*
 * Bottom popup with a vertical wheel listing loan periods of 12, 24 and 36 followed by a unit
 * string, of which only the first entry can be confirmed. The wheel's change listener keeps
 * selectedIndex current. When a scroll ends away from the first entry, the wheel is reset to it
 * and a tip toast appears, and OK likewise refuses any other index. Confirming index 0 hands its
 * index, id and name to the listener and closes the window. items must be built before initViews,
 * because the adapter is created from them.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.utils.AppHelper;
import com.bravalio.raincredit.view.adapter.SingleWheelAdapter;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.ArrayList;
import java.util.List;

public class PeriodWheelPopupWindow implements View.OnClickListener, OnWheelChangedListener {

    private PopupWindow popupWindow;

    private TextView backgroundView;

    private LinearLayout contentLayout;

    private TextView okText;

    private TextView cancelText;

    private WheelVerticalView wheel;

    private SingleWheelAdapter adapter;

    List<FormItem> items = null;

    Context context;

    Resources resources;

    int selectedIndex = 0;

    String selectedId;

    String selectedName;

    String unitText;

    PeriodSelectListener listener;

    public interface PeriodSelectListener {
        public void onPeriodSelected(int index, String id, String period);
    }

    /**
     * For i = 1, 2, 3 it creates ids "12", "24" and "36" and names of the form 12 plus unitText,
     * so unitText must already be loaded.
     */
    private void initItems() {
        items = new ArrayList<FormItem>();
        for (int i = 1; i <= 3; i++) {
            FormItem item = new FormItem();
            item.setId(String.valueOf(i * 12));
            item.setName(i * 12 + unitText);
            items.add(item);
        }
    }

    public PeriodWheelPopupWindow (Context context) {
        this.context = context;
        resources = context.getResources();
        unitText = resources.getString(R.string.borrow_step_one_periods_unit);
        // init items
        initItems();
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_wheel_single_item, null);
        // Set before initViews, which moves the wheel to this index.
        selectedIndex = 0;
        initViews(contentView);
    }

    private void initViews(View contentView) {
        // The fourth argument makes the window focusable, and ColorDrawable(0) gives it a fully
        // transparent background.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the soft-input mode set by the line above.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE  |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        popupWindow.setOutsideTouchable(true);

        backgroundView = (TextView)contentView.findViewById(R.id.pop_chocie_pic_bg);
        // The empty listener makes the backdrop consume taps without doing anything, so tapping it
        // does not close the popup.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentLayout = (LinearLayout)contentView.findViewById(R.id.pop);
        cancelText = (TextView)contentView.findViewById(R.id.wheel_cancle);
        cancelText.setOnClickListener(this);
        okText = (TextView)contentView.findViewById(R.id.wheel_ok);
        okText.setOnClickListener(this);

        wheel = (WheelVerticalView)contentView.findViewById(R.id.id_item);
        // onChanged writes each new wheel position into selectedIndex, which the scroll handler
        // and OK then check.
        wheel.addChangingListener(this);

        adapter = new SingleWheelAdapter(context, items);
        wheel.setViewAdapter(adapter);

        // set current
        wheel.setCurrentItem(selectedIndex);

        // scrolling
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // Scrolling to 24 or 36 therefore ends with the wheel moved back to 12 and a tip
                // toast.
                if (selectedIndex != 0) {
                    // set default selected index
                    PeriodWheelPopupWindow.this.wheel.setCurrentItem(0);
                    // show toast
                    AppHelper.showToast(context, resources.getString(R.string.borrow_step_one_periods_tips));
                }
            }
        });
    }

    /**
     * Updates both the field and the wheel; OK will still refuse any index other than 0.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        wheel.setCurrentItem(index);
    }

    /**
     * 显示popupWindow
     */
    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // 动画效果
        Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,
                Animation.RELATIVE_TO_SELF,1,Animation.ABSOLUTE,1);
        // The content slides from one full content height below its place to one pixel down over
        // 350 ms, while the backdrop fades in over a shorter 250 ms.
        translateAnimation.setDuration(350);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        backgroundView.startAnimation(alphaAnimation);
        contentLayout.startAnimation(translateAnimation);
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        selectedIndex = newValue;
    }

    public void setListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_cancle:
                // Cancel closes the window without notifying the listener.
                popupWindow.dismiss();
                break;
            case R.id.wheel_ok:
                // only the first is visilable
                if (selectedIndex != 0) {
                    // show toast
                    AppHelper.showToast(context, resources.getString(R.string.borrow_step_one_periods_tips));
                } else {
                    // With index 0, the name and id come from items and are passed to the listener
                    // before the window is dismissed; the listener is called without a null check,
                    // so it must be set before confirming.
                    selectedName = items.get(selectedIndex).getName();
                    selectedId = items.get(selectedIndex).getId();
                    listener.onPeriodSelected(selectedIndex, selectedId, selectedName);
                    popupWindow.dismiss();
                }

                break;
        }
    }
}
