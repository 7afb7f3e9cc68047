/*
 * Shows a list of strings, one per row from item_list_test, with a view holder kept in the row tag
 * so findViewById runs once per row view.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalio.raincredit.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
	Context context;
	List<String> items;
	
	public StringListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The list must not be null, because the count is read from it directly.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list yields null here; otherwise the position is read straight from the list.
		return items.size() > 0 ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StringViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new StringViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_test, null);
			viewHolder.textView=(TextView)convertView.findViewById(R.id.item_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (StringViewHolder) convertView.getTag();
		}
		
		viewHolder.textView.setText(items.get(position));
		
		return convertView;
	}

	/**
	 * Static, so the holder carries no reference to the adapter.
	 */
	private static final class StringViewHolder {
		TextView textView;
	}

}
