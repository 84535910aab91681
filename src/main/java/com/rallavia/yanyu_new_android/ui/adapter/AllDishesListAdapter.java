/*
 * Binds one row per dish category; each row shows a category heading and an ExpandableListView
 * whose groups are the category's dishes and whose children are each dish's item entries. getView
 * reads the category type id and picks the heading text. It then builds a fresh ExpandableAdapter
 * from the dish list and a parallel list of item lists, and expands every group that has items.
 * Image options and a fade-in listener are set up per adapter, while the listener's record of
 * already shown image URIs is static and shared by all instances.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.yanyu.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AllDishesListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Category wrappers backing the rows, held by reference, so changes the caller makes to this
	 * list show after notifyDataSetChanged.
	 */
	private List<CommodityViewWrap> mList;

	private ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * Fades an image in only the first time its URI finishes loading; see
	 * AnimateFirstDisplayListener below.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	DisplayImageOptions options;

	public AllDishesListAdapter(Context context, List<CommodityViewWrap> mList) {
		mContext = context;
		this.mList = mList;

		// Empty URIs and failed loads both show the same placeholder drawable; images are cached
		// on disc and in memory, scaled exactly to the target, decoded as RGB_565 and faded in
		// over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
				.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Child views are inflated and looked up only for a new row; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_dishes_main_item, null);
			holder.tv_classify = (TextView) convertView
					.findViewById(R.id.tv_classify);

			holder.tv_tc_name = (TextView) convertView
					.findViewById(R.id.tv_tc_name);
			holder.tv_tc_newprice = (TextView) convertView
					.findViewById(R.id.tv_tc_newprice);
			holder.tv_tc_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tc_oldprice);

			holder.expandableListView = (ExpandableListView) convertView
					.findViewById(R.id.expandableListView);
			holder.ll_taocan = (LinearLayout) convertView
					.findViewById(R.id.ll_taocan);
			holder.listView = (ListView) convertView
					.findViewById(R.id.listView);

			// The nested list draws no expand arrow and no dividers between groups or children.
			holder.expandableListView.setGroupIndicator(null);
			holder.expandableListView.setDivider(null);
			holder.expandableListView.setChildDivider(null);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		
		}
		// Types 100 to 500 run the same steps and differ only in heading text, and 501 gets an
		// adapter with no groups. Any other type sets no adapter, so a recycled row keeps its
		// previous nested list and shows an empty heading.
		CommodityViewWrap wrap = mList.get(position);
		int type = wrap.getCategory().getTypeId();
		List<CommodityView> list = wrap.getCommodityViews();
		// Filled in parallel with list: entry i is the item list of dish i, which
		// ExpandableAdapter reads as the children of group i; for three dishes with 2, 0 and 1
		// items it holds lists of sizes 2, 0 and 1.
		List<List<CommodityItemView>> itemlist = new ArrayList<List<CommodityItemView>>();

		String classifyName = "";
		switch (type) {
		case 100:
			// 特价
			classifyName = "特价菜品";
			holder.expandableListView.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				List<CommodityItemView> arrayList = list.get(i)
						.getCommodityItemViews();
				itemlist.add(arrayList);
			}
			// A new adapter is created on every bind, which also drops any group expansion left
			// from the row's previous content.
			ExpandableAdapter adapter = new ExpandableAdapter(mContext, list,
					itemlist, type);
			holder.expandableListView.setAdapter(adapter);
			break;
		case 200:
			classifyName = "推荐菜品";
			// 推荐菜品
			holder.expandableListView.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				List<CommodityItemView> arrayList = list.get(i)
						.getCommodityItemViews();
				itemlist.add(arrayList);
			}
			ExpandableAdapter adapter2 = new ExpandableAdapter(mContext, list,
					itemlist, type);
			holder.expandableListView.setAdapter(adapter2);
			break;
		case 300:
			classifyName = "特色菜品";
			holder.expandableListView.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				List<CommodityItemView> arrayList = list.get(i)
						.getCommodityItemViews();
				itemlist.add(arrayList);
			}
			ExpandableAdapter adapter3 = new ExpandableAdapter(mContext, list,
					itemlist, type);
			holder.expandableListView.setAdapter(adapter3);
			break;
		case 400:
			classifyName = "限量菜品";
			holder.expandableListView.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				List<CommodityItemView> arrayList = list.get(i)
						.getCommodityItemViews();
				itemlist.add(arrayList);
			}
			ExpandableAdapter adapter4 = new ExpandableAdapter(mContext, list,
					itemlist, type);
			holder.expandableListView.setAdapter(adapter4);
			break;
		case 500:
			classifyName = "普通菜品";
			holder.expandableListView.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				List<CommodityItemView> arrayList = list.get(i)
						.getCommodityItemViews();
				itemlist.add(arrayList);
			}
			ExpandableAdapter adapter5 = new ExpandableAdapter(mContext, list,
					itemlist, type);
			holder.expandableListView.setAdapter(adapter5);
			break;
		case 501:
			classifyName = "套餐菜品";
			// The combo type gets an empty group list, so the nested list shows nothing; its
			// visibility is not set here and stays whatever the row last had.
			holder.expandableListView.setAdapter(new ExpandableAdapter(
					mContext, new ArrayList<CommodityView>(), itemlist, type));
			break;
		default:
			break;
		}

		// expand every group that has items
		int count = holder.expandableListView.getCount();
		for (int i = 0; i < count; i++) {
			CommodityView commodityView = (CommodityView) mList.get(position)
					.getCommodityViews().get(i);
			List<CommodityItemView> arrayList = commodityView
					.getCommodityItemViews();
			// Null and empty item lists are both skipped.
			if (arrayList != null && arrayList.size() > 0)
				holder.expandableListView.expandGroup(i);
		}
		holder.tv_classify.setText(classifyName);
		return convertView;
	}

	/**
	 * Caches the row's child views; only tv_classify and expandableListView are written during a
	 * bind.
	 */
	static class ViewHolder {
		TextView tv_classify;
		// 套餐
		LinearLayout ll_taocan;
		TextView tv_tc_name;
		TextView tv_tc_newprice;
		TextView tv_tc_oldprice;
		ExpandableListView expandableListView;

		ListView listView;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so one list is shared by every listener instance and access
		 * from loader callbacks is serialized; URIs are added here and never removed.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves nothing to animate; the view must be an ImageView for the cast.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Uses a 500 ms fade, longer than the 300 ms displayer in the options, and
					// runs only for a URI not yet recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
