/*
 * Supplies an ExpandableListView in which each group is a dish (CommodityView) and each child is
 * one of its item entries (CommodityItemView), taken from a list kept parallel to the groups. The
 * type id given at construction picks which section of the group layout is shown and whether
 * children are filled in. Children of types 100 to 500 all get the same name and price layout.
 * Only the four-argument constructor sets the lists and context that the counting and view methods
 * read. Ids are plain positions and are reported as not stable.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

	private List<CommodityView> groupArray;
	/**
	 * Index i holds the children of group i, so it needs at least as many entries as groupArray.
	 */
	private List<List<CommodityItemView>> childArray;
	private Context mContext;
	Activity activity;
	private ImageLoader mImageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	/**
	 * Category type id from the outer row; it stays 0 unless the four-argument constructor sets
	 * it, and 0 matches no case below, leaving views as inflated or recycled.
	 */
	private int mType = 0;

	/**
	 * Stores only the activity; groupArray, childArray and mContext stay null, so the counting and
	 * view methods need the other constructor.
	 */
	public ExpandableAdapter(Activity a) {
		activity = a;

	}

	public ExpandableAdapter(Context context, List<CommodityView> groupArray,
			List<List<CommodityItemView>> childArray, int type) {
		this.mContext = context;
		this.groupArray = groupArray;
		this.childArray = childArray;
		this.mType = type;
	}

	/*
	 * 子节点
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childArray.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their group, so children of different groups share ids.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArray.get(groupPosition).size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Writes a debug log line on every child bind.
		LogUtil.d("wl", "规格展示1111111111111");
		ViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dishes_list_item2, null);
			viewHolder.tv_pt_tag = (TextView) convertView
					.findViewById(R.id.tv_pt_tag);
			viewHolder.tv_pt_name = (TextView) convertView
					.findViewById(R.id.tv_pt_name);
			viewHolder.tv_pt_newprice = (TextView) convertView
					.findViewById(R.id.tv_pt_newprice);
			viewHolder.tv_pt_oldprice = (TextView) convertView
					.findViewById(R.id.tv_pt_oldprice);
			viewHolder.rl_putong = (RelativeLayout) convertView.findViewById(R.id.rl_putong);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		// The shown name is the group's dish name with the item's norms id appended directly, with
		// no separator.
		CommodityItemView view = childArray.get(groupPosition).get(childPosition);
		String name = groupArray.get(groupPosition).getName();
		name = name + view.getNormsId();

		// A missing active price is treated as 0, and the switch reads 0, whether missing or set,
		// as no special price.
		float price_new = 0;
		if (view.getActivePrice() != null) {
			price_new = view.getActivePrice();
		} 
		float price_old = view.getPrice();

		// Types 100 to 500 render the same way: with no active price, only the regular price shows
		// and the old-price view is hidden; otherwise both show. For price 28.0 and active price
		// 22.5, the old price reads ￥28.0 and the new one ￥22.5; with the active price absent, the
		// new one reads ￥28.0. Other types leave a recycled child as it was.
		switch (mType) {
		case 100:
			// 特价
			viewHolder.rl_putong.setVisibility(View.VISIBLE);
			if (price_new == 0) {
				viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
				viewHolder.tv_pt_newprice.setText("￥" + price_old);
			} else {
				viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
				viewHolder.tv_pt_oldprice.setText("￥" + price_old);
				viewHolder.tv_pt_newprice.setText("￥" + price_new);
			}
			viewHolder.tv_pt_name.setText(name);
			break;
		case 200:
			viewHolder.rl_putong.setVisibility(View.VISIBLE);
			if (price_new == 0) {
				viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
				viewHolder.tv_pt_newprice.setText("￥" + price_old);
			} else {
				viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
				viewHolder.tv_pt_oldprice.setText("￥" + price_old);
				viewHolder.tv_pt_newprice.setText("￥" + price_new);
			}
			viewHolder.tv_pt_name.setText(name);
			// 推荐菜品
			break;
		case 300:
			viewHolder.rl_putong.setVisibility(View.VISIBLE);
			if (price_new == 0) {
				viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
				viewHolder.tv_pt_newprice.setText("￥" + price_old);
			} else {
				viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
				viewHolder.tv_pt_oldprice.setText("￥" + price_old);
				viewHolder.tv_pt_newprice.setText("￥" + price_new);
			}
			viewHolder.tv_pt_name.setText(name);
			break;
		case 400:
			viewHolder.rl_putong.setVisibility(View.VISIBLE);
			if (price_new == 0) {
				viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
				viewHolder.tv_pt_newprice.setText("￥" + price_old);
			} else {
				viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
				viewHolder.tv_pt_oldprice.setText("￥" + price_old);
				viewHolder.tv_pt_newprice.setText("￥" + price_new);
			}
			viewHolder.tv_pt_name.setText(name);
			break;
		case 500:
			viewHolder.rl_putong.setVisibility(View.VISIBLE);
			if (price_new == 0) {
				viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
				viewHolder.tv_pt_newprice.setText("￥" + price_old);
			} else {
				viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
				viewHolder.tv_pt_oldprice.setText("￥" + price_old);
				viewHolder.tv_pt_newprice.setText("￥" + price_new);
			}
			viewHolder.tv_pt_name.setText(name);
			break;
		default:
			break;
		}
		return convertView;
	}

	/*
	 * 中间节点
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dishes_list_item, null);
			viewHolder.iv_pt_image = (ImageView) convertView
					.findViewById(R.id.iv_pt_image);
			viewHolder.iv_xl_image = (ImageView) convertView
					.findViewById(R.id.iv_xl_image);
			viewHolder.iv_tj_image = (ImageView) convertView
					.findViewById(R.id.iv_tj_image);
			viewHolder.ll_tejia = (LinearLayout) convertView
					.findViewById(R.id.ll_tejia);
			viewHolder.ll_xianliang = (LinearLayout) convertView
					.findViewById(R.id.ll_xianliang);
			viewHolder.ll_putong = (LinearLayout) convertView
					.findViewById(R.id.ll_putong);

			viewHolder.tv_tj_name = (TextView) convertView
					.findViewById(R.id.tv_tj_name);
			viewHolder.tv_tj_newprice = (TextView) convertView
					.findViewById(R.id.tv_tj_newprice);
			viewHolder.tv_tj_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tj_oldprice);
			viewHolder.tv_tj_time = (TextView) convertView
					.findViewById(R.id.tv_tj_time);

			viewHolder.tv_xl_name = (TextView) convertView
					.findViewById(R.id.tv_xl_name);
			viewHolder.tv_xl_newprice = (TextView) convertView
					.findViewById(R.id.tv_tj_newprice);
			viewHolder.tv_xl_oldprice = (TextView) convertView
					.findViewById(R.id.tv_xl_oldprice);
			viewHolder.tv_xl_stock = (TextView) convertView
					.findViewById(R.id.tv_xl_stock);
			viewHolder.tv_xl_sold = (TextView) convertView
					.findViewById(R.id.tv_xl_sold);

			viewHolder.tv_pt_name = (TextView) convertView
					.findViewById(R.id.tv_pt_name);
			viewHolder.tv_pt_newprice = (TextView) convertView
					.findViewById(R.id.tv_pt_newprice);
			viewHolder.tv_pt_oldprice = (TextView) convertView
					.findViewById(R.id.tv_pt_oldprice);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Type 100 hides ll_putong and shows ll_tejia; 200, 300 and 500 show ll_putong; 400 shows
		// ll_xianliang; 501 hides all three. Only the sections named in a case change visibility,
		// so a recycled view keeps the others as they were, and only the name text is filled in.
		CommodityView commodityView = groupArray.get(groupPosition);
		switch (mType) {
		case 100:
			viewHolder.ll_putong.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.VISIBLE);
			viewHolder.tv_tj_name.setText(commodityView.getName());
			break;
		case 200:
			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.tv_pt_name.setText(commodityView.getName());
			break;
		case 300:
			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.tv_pt_name.setText(commodityView.getName());
			break;
		case 400:
			viewHolder.ll_xianliang.setVisibility(View.VISIBLE);
			viewHolder.tv_xl_name.setText(commodityView.getName());
			break;
		case 500:
			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.tv_pt_name.setText(commodityView.getName());
			break;
		case 501:
			viewHolder.ll_putong.setVisibility(View.GONE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Builds a plain label, left-aligned and vertically centered, 64 pixels tall with 36 pixels of
	 * left padding; these are raw pixel values, not density-scaled. It reads mContext, so it needs
	 * an instance from the four-argument constructor.
	 */
	public TextView getGenericView(String name) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 64);
		TextView textView = new TextView(mContext);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding(36, 0, 0, 0);
		textView.setText(name);
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they do not stay fixed across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports itself selectable, so child clicks reach any child click listener on
		// the list.
		return true;
	}

	/**
	 * Holder for a group row, with image, name and price views for the tj, xl and pt sections;
	 * getGroupView sets only section visibility and name text.
	 */
	static class ViewHolder {
		ImageView iv_tj_image;
		ImageView iv_xl_image;
		ImageView iv_pt_image;

		LinearLayout ll_tejia;
		LinearLayout ll_xianliang;
		LinearLayout ll_putong;

		TextView tv_tj_name;
		TextView tv_tj_newprice;
		TextView tv_tj_oldprice;
		TextView tv_tj_time;

		TextView tv_xl_name;
		TextView tv_xl_newprice;
		TextView tv_xl_oldprice;
		TextView tv_xl_stock;
		TextView tv_xl_sold;

		TextView tv_pt_name;
		TextView tv_pt_newprice;
		TextView tv_pt_oldprice;
	}

	/**
	 * Holder for a child row, with rl_putong as its container plus tag, name and price views.
	 */
	static class ViewHolder2 {
		RelativeLayout rl_putong;
		TextView tv_pt_tag;
		TextView tv_pt_name;
		TextView tv_pt_newprice;
		TextView tv_pt_oldprice;
	}
}
