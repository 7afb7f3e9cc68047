/*
 * Lists loans with their amount and a status text, reusing rows through a view holder kept in the
 * row tag.
 */
package com.bravalio.raincredit.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravalio.raincredit.R;
import com.bravalio.raincredit.model.bean.borrow.LoanInfo;

import java.util.List;

public class LoanListAdapter extends BaseAdapter{
	Context context;
	List<LoanInfo> loans;
	public LoanListAdapter(List<LoanInfo> loans,Context context){
		this.loans=loans;
		this.context=context;
	}
	/**
	 * Only swaps the list reference. The caller must call notifyDataSetChanged for the list view
	 * to redraw.
	 */
	public void setLoans(List<LoanInfo> loans){
		this.loans=loans;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows; getItem and getView index the list directly.
		return loans!=null?loans.size():0;
	}

	@Override
	public Object getItem(int position) {
		return loans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new LoanViewHolder();
			convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_repay_credit_record, null);
			viewHolder.amountView=(TextView)convertView.findViewById(R.id.txt_alrcr_money);
			viewHolder.statusView=(TextView)convertView.findViewById(R.id.txt_alrcr_status);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(LoanViewHolder) convertView.getTag();
		}
		// The amount string is shown exactly as the LoanInfo returns it.
		LoanInfo li=loans.get(position);
		viewHolder.amountView.setText(li.getAmount());
		// paidOff "1" shows repaid, and any other value shows overdue. Comparing from the literal
		// sends a null paidOff to the overdue branch instead of throwing.
		if("1".equals(li.getPaidOff())){
			viewHolder.statusView.setText(context.getString(R.string.txt_repaid));
		}else{
			viewHolder.statusView.setText(context.getString(R.string.txt_overdue));
		}
		
		return convertView;
	}
	
	private final class LoanViewHolder{
		TextView amountView;
		TextView statusView;
	}
}
