/*
 * Lists repayment plan installments. Each row shows a period line built from the installment
 * number and original due date, the amount, and a coloured status. Rows are reused through a view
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
import com.bravalio.raincredit.model.bean.repay.RepayPlanItemNew;

import java.util.List;

public class RepayPlanAdapter extends BaseAdapter{
	
	Context context;
	List<RepayPlanItemNew> plans;
	public RepayPlanAdapter(List<RepayPlanItemNew> plans,Context context){
		this.plans=plans;
		this.context=context;
	}
	
	/**
	 * Replaces the list reference only. Call notifyDataSetChanged afterwards so the rows are
	 * rebuilt.
	 */
	public void setPlans(List<RepayPlanItemNew> plans){
		this.plans=plans;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows; getItem and getView index the list directly.
		return plans!=null?plans.size():0;
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepayPlanViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new RepayPlanViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_repay_plan, null);
			viewHolder.periodsView=(TextView)convertView.findViewById(R.id.txt_alrp_periods);
			viewHolder.amountView=(TextView)convertView.findViewById(R.id.txt_alrp_money);
			viewHolder.statusView=(TextView)convertView.findViewById(R.id.txt_alrp_status);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(RepayPlanViewHolder) convertView.getTag();
		}
		RepayPlanItemNew rpin=plans.get(position);
		// txt_periods_time takes the installment number first and the original due date second,
		// passed exactly as the getters return them.
		String periodsText=String.format(context.getString(R.string.txt_periods_time),rpin.getInstallmentNumber(),rpin.getOriginalDueDate());
		viewHolder.periodsView.setText(periodsText);
		viewHolder.amountView.setText(rpin.getAmount());
		String prinsAndInters=String.format(context.getString(R.string.txt_principal_and_interest1), rpin.getRemaningBalance());
		// Status "1" shows repaid in gray, "-1" shows overdue in red, and any other value, null
		// included, shows unpaid in gray. Every branch sets the colour because a recycled row
		// keeps the colour of the item it showed before.
		if("1".equals(rpin.getStatus())){
			viewHolder.statusView.setText(context.getString(R.string.txt_repaid));
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.rc_font_gray1));
		}else if("-1".equals(rpin.getStatus())){
			viewHolder.statusView.setText(context.getString(R.string.txt_overdue));
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.rc_red1));
		}else{
			viewHolder.statusView.setText(context.getString(R.string.txt_unpay));
			viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.rc_font_gray1));
		}
		return convertView;
	}
	
	private final class RepayPlanViewHolder{
		TextView periodsView;
		TextView amountView;
		TextView statusView;
	}
}
