/*
 * Adapts a list of the user's coupons to rows that show each coupon's name and its discount
 * amount. Recycled rows are reused, and a null list counts as empty.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.CouponUser;

import java.util.List;

/**
 * 可用优惠适配器：优惠名称及可抵扣金额
 */
public class ListChooseCouponAdapter extends BaseAdapter {
	private List<CouponUser> mList;
	private Context mContext;

	public ListChooseCouponAdapter(List<CouponUser> list, Context context, Handler handler) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list shows nothing instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with no parent means the root layout's own layout attributes are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_coupon_list_item, null, false);
		}
		// Each coupon must carry a CouponNew for its name; the discount fee is joined to "￥" by
		// string concatenation, so a fee of 5.0 shows "￥5.0".
		CouponUser couponUser = mList.get(position);
		((TextView) convertView.findViewById(R.id.tv_coupon_name)).setText(couponUser.getCouponNew().getCouponName());
		((TextView) convertView.findViewById(R.id.tv_price)).setText("￥" + couponUser.getDiscountFee());
		return convertView;
	}
}
