/*
 * Supplies the names of a FormItem list to a spinner wheel, one row per item, drawn from
 * layout_wheel_district_item with the name in its price_text view.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.graphics.Typeface;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.List;

public class DistrictWheelAdapter extends AbstractWheelTextAdapter {
    Context context;
    List<FormItem> items;

    public DistrictWheelAdapter(Context context, List<FormItem> items) {
        super(context);
        setItemResource(R.layout.layout_wheel_district_item);
        setItemTextResource(R.id.price_text);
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
        return items == null ? "" : items.get(index).getName();
    }

}
