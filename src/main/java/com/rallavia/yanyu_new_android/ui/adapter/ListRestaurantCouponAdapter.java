/*
 * Rows for a restaurant's coupons: the coupon name and its validity period. Recycled rows are
 * reused, and a null list counts as empty.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.DateTool;

import java.util.List;

/**
 * 餐厅优惠适配器：优惠名称及有效期
 */
public class ListRestaurantCouponAdapter extends BaseAdapter {
	private List<CouponNew> mList;
	private Context mContext;

	public ListRestaurantCouponAdapter(List<CouponNew> list, Context context) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.restaurant_coupons_list_item, null, false);
		}
		// The period is the start and end dates, each formatted yyyy.MM.dd and joined by "-", for
		// example "2020.01.01-2020.01.31" in shape.
		CouponNew couponNew = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_name)).setText(couponNew.getCouponName());
		((TextView) convertView.findViewById(R.id.tv_effective_time)).setText(DateTool.DateToStr(
				couponNew.getStartTime(), "yyyy.MM.dd") + "-" + DateTool.DateToStr(couponNew.getEndTime(), "yyyy.MM.dd"));
		return convertView;
	}
}
