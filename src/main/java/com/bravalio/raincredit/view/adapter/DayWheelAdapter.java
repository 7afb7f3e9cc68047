/*
 * Feeds plain strings to a spinner wheel, one per row, using layout_wheel_day_item with the text
 * in day_text.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.graphics.Typeface;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.bravalio.raincredit.R;

import java.util.List;

public class DayWheelAdapter extends AbstractWheelTextAdapter {
	Context context;
	List<String> items;

	public DayWheelAdapter(Context context, List<String> items) {
		super(context);
		setItemResource(R.layout.layout_wheel_day_item);
		setItemTextResource(R.id.day_text);
		setTextTypeface(Typeface.SANS_SERIF);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// A null list counts as empty, giving a wheel with no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items == null ? "" : items.get(index);
	}

}
