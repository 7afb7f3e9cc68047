/*
 * Lists the installments of a repayment plan preview, each row showing a period line and the
 * amount. Rows are reused through a view holder kept in the row tag.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.repay.RepayPlanItem;

import java.util.List;

public class PreviewPlanAdapter extends BaseAdapter{
	
	Context context;
	List<RepayPlanItem> items;
	public PreviewPlanAdapter(List<RepayPlanItem> items,Context context){
		this.items=items;
		this.context=context;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows; getItem and getView index the list directly.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PreviewPlanViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new PreviewPlanViewHolder();
			// Inflating with a null parent drops the layout parameters declared on the row's root
			// view.
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_preview_plan, null);
			viewHolder.periodsView=(TextView)convertView.findViewById(R.id.txt_alrp_periods);
			viewHolder.amountView=(TextView)convertView.findViewById(R.id.txt_alrp_money);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(PreviewPlanViewHolder) convertView.getTag();
		}
		RepayPlanItem item=items.get(position);
		// The txt_periods_time resource is a format string filled with the installment number
		// first and the due date second. Both are passed exactly as the getters return them, so
		// the format's specifiers must match their types.
		String periodsText=String.format(context.getString(R.string.txt_periods_time),item.getInstallment_number(),item.getDue_date());
		viewHolder.periodsView.setText(periodsText);
		// The amount string is shown exactly as the item returns it.
		viewHolder.amountView.setText(item.getAmount());
		return convertView;
	}
	
	private final class PreviewPlanViewHolder{
		TextView periodsView;
		TextView amountView;
	}
}
