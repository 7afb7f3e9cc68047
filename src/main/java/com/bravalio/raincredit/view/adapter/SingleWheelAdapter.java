/*
 * Supplies the names of a FormItem list to a single spinner wheel, one row per item, drawn from
 * layout_adapter_wheel_single_item with the name in wheel_single_item_text.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.graphics.Typeface;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.view.popupwindow.bean.FormItem;

import java.util.List;

public class SingleWheelAdapter extends AbstractWheelTextAdapter {

    Context context;
    List<FormItem> items;

    public SingleWheelAdapter(Context context, List<FormItem> items) {
        super(context);
        setItemResource(R.layout.layout_adapter_wheel_single_item);
        setItemTextResource(R.id.wheel_single_item_text);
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
