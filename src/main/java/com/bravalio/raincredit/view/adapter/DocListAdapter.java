/*
 * Shows the name of each PageInfo in a row from adapter_list_doc, reusing rows through a view
 * holder kept in the row tag.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.borrow.PageInfo;

import java.util.List;

public class DocListAdapter extends BaseAdapter{

	List<PageInfo> pages;
	Context context;
	public DocListAdapter(List<PageInfo> pages,Context context){
		this.pages=pages;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows. getItem and getView index the list directly, so they rely
		// on it being non-null whenever rows exist.
		return pages!=null?pages.size():0;
	}

	@Override
	public Object getItem(int position) {
		return pages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DocViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new DocViewHolder();
			// Inflating with a null parent drops the layout parameters declared on the row's root
			// view.
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_doc, null);
			viewHolder.nameView=(TextView)convertView.findViewById(R.id.txt_ald_doc_name);
			convertView.setTag(viewHolder);
		}else{
			// A recycled row already carries its holder in the tag, so findViewById runs once per
			// row view.
			viewHolder=(DocViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(pages.get(position).getName());
		return convertView;
	}

	private final class DocViewHolder{
		TextView nameView;
	}
}
