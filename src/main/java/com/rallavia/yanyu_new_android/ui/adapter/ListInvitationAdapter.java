/*
 * Rows for orders shown as invitations: the store name, the user name and the meal time. Recycled
 * rows are reused, and a null list counts as empty.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.DateTool;

import java.util.List;

/**
 * 邀请函适配器：餐厅、桌型及用餐时间
 */
public class ListInvitationAdapter extends BaseAdapter {
	private List<TradeNew> mList;
	private Context mContext;

	public ListInvitationAdapter(List<TradeNew> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.invitation_item, null, false);
		}
		// The meal time uses the weekday, then the month and day in Chinese form in parentheses,
		// then the 24-hour time; no year is shown.
		TradeNew tradeNew = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_storename)).setText(tradeNew.getStoreName());
		((TextView) convertView.findViewById(R.id.tv_username)).setText(tradeNew.getUserName());
		((TextView) convertView.findViewById(R.id.tv_arrive_time)).setText(DateTool.DateToStr(
				tradeNew.getMealDate(), "E ( MM月dd日 ) HH:mm"));
		return convertView;
	}
}
