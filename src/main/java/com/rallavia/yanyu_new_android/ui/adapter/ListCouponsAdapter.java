/*
 * Binds CouponUser records into coupon rows showing store name, state, price and validity period.
 * Row backgrounds cycle through red, yellow and blue by position. The coupon's type id decides
 * which amount from getCouponNew() is shown. Unknown types blank the price and period, so a
 * recycled row does not keep the previous coupon's values.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.util.DateTool;

import java.util.List;

/**
 * 优惠券适配器
 */
public class ListCouponsAdapter extends BaseAdapter {
	private List<CouponUser> mList;
	private Context mContext;
	boolean isOverdue;

	public ListCouponsAdapter(List<CouponUser> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {

		// A null list reports zero rows, which also keeps getView from reading mList below.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {

		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.coupons_list_item, null, false);
			holder.tv_storename = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);

			holder.tv_effective_time = (TextView) convertView
					.findViewById(R.id.tv_effective_time);

			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position modulo 3 picks the colour, and positions are never negative, so every row hits
		// one branch. For example, position 4 gives 1 and a yellow background.
		if (position % 3 == 0) {
			convertView.setBackgroundResource(R.drawable.hssd_coupon_itembg_red);
		} else if (position % 3 == 1) {
			convertView
					.setBackgroundResource(R.drawable.hssd_coupon_itembg_yellow);
		} else if (position % 3 == 2) {
			convertView
					.setBackgroundResource(R.drawable.hssd_coupon_itembg_blue);
		}
		holder.tv_storename.setText(mList.get(position).getStoreName());
		holder.tv_state.setText(mList.get(position).getState());

		// Types 100 and 101 show the minus amount, 102 shows the literal amount, and any other
		// type shows neither.
		switch (mList.get(position).getTypeId()) {
		case 100:
			//满减
			holder.tv_price.setText("￥"+(int)mList.get(position)
					.getCouponNew().getMinusMomeny().floatValue());
			// The period reads as the start and end dates, each in yyyy.MM.dd form, joined by a
			// hyphen.
			holder.tv_effective_time
					.setText(DateTool.DateToStr(mList
							.get(position).getCouponNew().getStartTime(),
							"yyyy.MM.dd")
							+ "-"
							+ DateTool.DateToStr(mList
									.get(position).getCouponNew().getEndTime(),
									"yyyy.MM.dd"));
			break;
		case 101:
			//其他优惠
			holder.tv_price.setText("￥"+(int)mList.get(position)
					.getCouponNew().getMinusMomeny().floatValue());
			holder.tv_effective_time
					.setText(DateTool.DateToStr(mList
							.get(position).getCouponNew().getStartTime(),
							"yyyy.MM.dd")
							+ "-"
							+ DateTool.DateToStr(mList
									.get(position).getCouponNew().getEndTime(),
									"yyyy.MM.dd"));
			break;
		case 102:
			//代金券
			holder.tv_price.setText("￥"+(int)mList.get(position)
					.getCouponNew().getLiteralMomeny().floatValue());
		
			holder.tv_effective_time
					.setText(DateTool.DateToStr(mList
							.get(position).getCouponNew().getStartTime(),
							"yyyy.MM.dd")
							+ "-"
							+ DateTool.DateToStr(mList
									.get(position).getCouponNew().getEndTime(),
									"yyyy.MM.dd"));
			break;
		// Both fields are cleared so that recycled views don't show stale text.
		default:
			holder.tv_price.setText("");
			holder.tv_effective_time.setText("");
			break;
		}

		return convertView;
	}

	private class ViewHolder {

		TextView tv_storename, tv_price, tv_effective_time, tv_state;
	}
}
