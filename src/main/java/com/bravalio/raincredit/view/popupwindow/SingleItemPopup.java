/*
 * Shows a bottom popup with one wheel over a list of FormItem entries from the caller, and reports
 * the chosen index, id and name. The wheel opens on index 0 and the change listener updates
 * selectedIndex. OK reads the entry at that index and passes it to the callback given through
 * setCallback. The list must hold at least one entry when OK is pressed, since the entry is read
 * with get.
 */
package com.bravalio.raincredit.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.bravalio.raincredit.view.adapter.SingleWheelAdapter;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.List;

public class SingleItemPopup implements View.OnClickListener, OnWheelChangedListener {
	public static interface SingleItemCallback {
		void onItemSelected(int index, String selectedId, String selectedName);
	}

	Context context;

	/**
	 * Kept as given; the adapter shows it and OK reads the entry at selectedIndex from it.
	 */
	List<FormItem> items = null;
	int selectedIndex;

	String selectedId;
	String selectedName;

	private WheelVerticalView itemWheel;

	private SingleWheelAdapter adapter;
	private PopupWindow popupWindow;
	private LinearLayout content;
	private TextView backgroundView;
	SingleItemCallback callback;
	private TextView cancelButton;
	private TextView okButton;

	public SingleItemPopup(Context context, List<FormItem> items) {
		this.context = context;
		this.items = items;

		View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_wheel_single_item, null);
		// Set before bindViews, which moves the wheel to this index, so the picker always opens on
		// the first item.
		selectedIndex = 0;

		bindViews(view);
	}

	private void bindViews(View view) {
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true); // 可点击外部关闭窗口
		backgroundView = (TextView) view.findViewById(R.id.pop_chocie_pic_bg);
		// A backdrop click runs an empty listener and does not close the picker.
		backgroundView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		content = (LinearLayout) view.findViewById(R.id.pop);
		cancelButton = (TextView) view.findViewById(R.id.wheel_cancle);
		cancelButton.setOnClickListener(SingleItemPopup.this);
		okButton = (TextView) view.findViewById(R.id.wheel_ok);
		okButton.setOnClickListener(SingleItemPopup.this);

		itemWheel = (WheelVerticalView) view.findViewById(R.id.id_item);
		// The listener is added before setCurrentItem, so any change reported there also lands in
		// selectedIndex.
		itemWheel.addChangingListener(this);
		adapter = new SingleWheelAdapter(context, items);
		itemWheel.setViewAdapter(adapter);
		itemWheel.setCurrentItem(selectedIndex);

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
		// newValue is the zero-based position in items that OK will read.
		this.selectedIndex = newValue;
	}

	public void setCallback(SingleItemCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_cancle:
			popupWindow.dismiss();
			break;
		case R.id.wheel_ok:
			// With items X, Y, Z and index 2, Z's name and id are sent; the callback is called
			// with no null check, so setCallback must run first.
			selectedName = items.get(selectedIndex).getName();
			selectedId = items.get(selectedIndex).getId();
			callback.onItemSelected(selectedIndex, selectedId, selectedName);
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

}
