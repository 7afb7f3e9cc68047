/*
 * Shows a bottom popup with one wheel of 31 day labels and reports the chosen zero-based position
 * and its label. The wheel's change listener keeps selectedIndex in step, and OK turns that index
 * back into a label before calling the callback, which setCallback must supply first. A backdrop
 * click goes through hide, which slides the panel down and dismisses it once the animation ends,
 * while cancel and OK dismiss at once.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.view.adapter.DayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DayPickerPopup implements View.OnClickListener, OnWheelChangedListener {
	public static interface DayCallback {
		/**
		 * The position is zero-based: 0 pairs with 1日 and 30 with 31日.
		 */
		void onDaySelected(int position, String day);
	}

	Context context;

	List<String> days = null;
	/**
	 * The zero-based wheel position, set first by the constructor and then by each wheel change.
	 */
	int selectedIndex;

	String selectedDay;

	private WheelVerticalView dayWheel;
	private PopupWindow popupWindow;
	private LinearLayout content;
	private TextView backgroundView;
	DayCallback callback;
	private TextView cancelButton;
	private TextView okButton;

	public DayPickerPopup(Context context, int selectedIndex) {
		this.context = context;
		this.selectedIndex = selectedIndex;
		initDays();

		View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_day, null);
		bindViews(view);
	}

	/**
	 * Builds labels for days 1 through 31, each the number followed by 日, whatever the month
	 * length.
	 */
	private void initDays() {
		days = new ArrayList<String>();
		for (int i = 1; i <= 31; i++) {
			days.add(String.valueOf(i) + "日");
		}
	}

	private void bindViews(View view) {
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true); // 可点击外部关闭窗口
		backgroundView = (TextView) view.findViewById(R.id.pop_chocie_pic_bg);
		backgroundView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
			}
		});
		content = (LinearLayout) view.findViewById(R.id.pop);
		cancelButton = (TextView) view.findViewById(R.id.wheel_cancle);
		cancelButton.setOnClickListener(DayPickerPopup.this);
		okButton = (TextView) view.findViewById(R.id.wheel_ok);
		okButton.setOnClickListener(DayPickerPopup.this);

		dayWheel = (WheelVerticalView) view.findViewById(R.id.id_day);
		dayWheel.addChangingListener(this);
		dayWheel.setViewAdapter(new DayWheelAdapter(context, days));
		// The listener is added before this call, so a change here moves selectedIndex; if the wheel
		// does not report a change, selectedIndex already names the item it shows.
		dayWheel.setCurrentItem(selectedIndex);

	}
	
	/**
	 * Slides the content down by its own height and fades the backdrop out, both over 250 ms, then
	 * dismisses after the same 250 ms so the window stays until the animation ends; the Handler
	 * made here needs a thread with a Looper, such as the UI thread.
	 */
	public void hide(){
		
		TranslateAnimation animation = new TranslateAnimation(0,0,0,content.getHeight());
    	animation.setDuration(250);    
    	AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
    	alphaAnim.setDuration(250);
    	backgroundView.startAnimation(alphaAnim);
    	content.startAnimation(animation);
    	// 动画结束后关闭弹窗
    	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				popupWindow.dismiss();
			}
		}, 250);
	}

	public void show(View v) {
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		
		// Y starts one full content height below and ends 1 pixel down, so the panel rises over
		// 350 ms while the backdrop fades in over 250 ms.
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE,
				0, TranslateAnimation.ABSOLUTE, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.ABSOLUTE, 1);
	    	animation.setDuration(350);    
	    	AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
	    	alphaAnim.setDuration(250);
	    	backgroundView.startAnimation(alphaAnim);
	    	content.startAnimation(animation);
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		// Keeps the label and the index in step with the wheel; newValue is a position within
		// days, from 0 to 30.
		selectedDay = days.get(newValue);
		selectedIndex = newValue;
	}

	public void setCallback(DayCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_cancle:
			// Cancel dismisses at once, without hide's slide-down and without calling the
			// callback.
			popupWindow.dismiss();
			break;
		case R.id.wheel_ok:
			// The day is read from selectedIndex on OK, so an untouched wheel answers the day it shows.
			selectedDay = days.get(selectedIndex);
			// The callback is called with no null check, so setCallback must run before OK can be
			// pressed.
			callback.onDaySelected(selectedIndex, selectedDay);
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

}
