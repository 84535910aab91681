/*
 * Feeds an ExpandableListView whose groups are CommodityCategory entries and whose children are
 * commodities or meals, looked up by each group's type id. getChildView picks one of four panels
 * for the type, colours its choose button from mFocus and then from the shared
 * ListSearchDishesAdapter.focusIds, and hands the remaining norms items to a nested
 * ListNormsAdapter. Tapping a choose button builds a SelectedDishes from the row's first item or
 * its meal, and doOnClickWork toggles it. Toggling updates the static id lists, the mFocus entries
 * shared with the norms adapters, and posts message 4 (chosen) or 5 (unchosen) to the Handler.
 * Selection state therefore lives in the static lists and mFocus, not in this adapter's rows.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.platform.domain.marketing.entity.MealItem;
import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.FocusChoose;
import com.rallavia.yanyu_new_android.bean.SelectedDishes;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * childArray.get(g).get(0) is a map keyed by the type id of group g; its value is a
 * List<CommodityView>, or a List<MealView> when the type is 501. Every child lookup here goes
 * through that first map.
 */
public class ExpandableAdapter2 extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Shared ImageLoader instance; it must already be configured elsewhere before displayImage is
	 * called.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private List<CommodityCategory> groupArray;
	/**
	 * Parallel to groupArray: index g of this list holds the data for group g, so both lists must
	 * stay the same length and order.
	 */
	private List<List<Map<Integer, Object>>> childArray;
	/**
	 * Static and public, so every instance and any other class share it; it holds item ids chosen
	 * through this adapter. doOnClickWork unchooses via mFocus only when the id is also in here.
	 */
	public static List<Long> focusIds2 = new ArrayList<Long>();
	private Handler mHandler;
	/**
	 * Set only by the five-argument constructor. getChildView and doOnClickWork call
	 * mFocus.size(), so child rows need that constructor. The same list object is passed into each
	 * ListNormsAdapter, so entries added there are seen here.
	 */
	private List<FocusChoose> mFocus;
	int id = 0;
	boolean isPtOnClick = false;
	boolean isTjOnClick = false;
	boolean isXlOnClick = false;
	boolean isTcOnClick = false;
	boolean isUncheck = false;
	Activity activity;
	/**
	 * Sets only activity and leaves groupArray, childArray, mContext and mFocus null; every list
	 * callback reads groupArray, so this form serves no rows.
	 */
	public ExpandableAdapter2(Activity activity) {
		this.activity=activity;
	}
	
	/**
	 * Leaves mFocus and options unset, so child rows are rendered with the five-argument
	 * constructor instead.
	 */
	public ExpandableAdapter2(Context context, List<CommodityCategory> groups,
			List<List<Map<Integer, Object>>> childs, Handler handler) {

		this.mContext = context;
		this.groupArray = groups;
		this.childArray = childs;
		this.mHandler = handler;
	}

	/**
	 * Built only in the five-argument constructor; shared by every image request in getChildView.
	 */
	DisplayImageOptions options;
	public ExpandableAdapter2(Context context, List<CommodityCategory> groups,
			List<List<Map<Integer, Object>>> childs,
			List<FocusChoose> mFocus, Handler handler) {
		this.mContext = context;
		this.groupArray = groups;
		this.childArray = childs;
		this.mHandler = handler;
		this.mFocus = mFocus;
		// resetViewBeforeLoading clears a recycled ImageView before the new request, so a reused
		// row does not show the previous dish's picture while loading; RGB_565 drops alpha to use
		// two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.hssd_fxct_ctxq_zwt) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt) // 设置图片加载/解码过程中错误时候显示的图片
				.resetViewBeforeLoading()
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.displayer(new FadeInBitmapDisplayer(300)).build(); // 构建完成
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A position equal to the group count yields null instead of throwing; any larger position
		// still throws from get.
		if (groupPosition == groupArray.size()) {
			return null;
		} else {
			return childArray.get(groupPosition).get(childPosition);
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just positions, not tied to the dish, which matches hasStableIds returning
		// false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == groupArray.size()) {
			return 0;
		}
		int num = 0;
		// Every case reads the list stored under the group's own type id in the first map and
		// returns its size. For example, a type-300 group whose map holds four CommodityViews
		// reports 4. A type outside the six listed ones reports 0 children.
		switch (groupArray.get(groupPosition).getTypeId()) {

		case 100:
			List<CommodityView> commodityViews100 = (List<CommodityView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = commodityViews100.size();
			break;
		case 200:
			List<CommodityView> commodityViews200 = (List<CommodityView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = commodityViews200.size();
			break;
		case 300:
			List<CommodityView> commodityViews300 = (List<CommodityView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = commodityViews300.size();
			break;
		case 400:
			List<CommodityView> commodityViews400 = (List<CommodityView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = commodityViews400.size();
			break;
		case 500:
			List<CommodityView> commodityViews500 = (List<CommodityView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = commodityViews500.size();
			break;
		case 501:
			// The cast differs only for 501 meals; size() is the same call either way because
			// generic types are erased at run time.
			List<MealView> mealViews501 = (List<MealView>) childArray
					.get(groupPosition).get(0)
					.get(groupArray.get(groupPosition).getTypeId());
			num = mealViews501.size();
			break;
		}
		LogUtil.d("wl", "每类菜品数量：" + num);
		return num;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Standard holder pattern: findViewById runs only when a row is first inflated, and
		// recycled rows reuse the cached views from the tag.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dishes_list_item, null);
			holder.iv_pt_image = (ImageView) convertView
					.findViewById(R.id.iv_pt_image);
			holder.iv_xl_image = (ImageView) convertView
					.findViewById(R.id.iv_xl_image);
			holder.iv_tj_image = (ImageView) convertView
					.findViewById(R.id.iv_tj_image);
			holder.iv_tc_image = (ImageView) convertView
					.findViewById(R.id.iv_tc_image);
			holder.iv_pt_choose_bg = (ImageView) convertView
					.findViewById(R.id.iv_pt_choose_bg);
			holder.iv_xl_choose_bg = (ImageView) convertView
					.findViewById(R.id.iv_xl_choose_bg);
			holder.iv_tj_choose_bg = (ImageView) convertView
					.findViewById(R.id.iv_tj_choose_bg);
			holder.iv_tc_choose_bg = (ImageView) convertView
					.findViewById(R.id.iv_tc_choose_bg);
			holder.ll_tejia = (LinearLayout) convertView
					.findViewById(R.id.ll_tejia);
			holder.ll_xianliang = (LinearLayout) convertView
					.findViewById(R.id.ll_xianliang);
			holder.ll_putong = (LinearLayout) convertView
					.findViewById(R.id.ll_putong);
			holder.ll_taocan = (LinearLayout) convertView
					.findViewById(R.id.ll_taocan);
			holder.tv_tj_name = (TextView) convertView
					.findViewById(R.id.tv_tj_name);
			holder.tv_tj_newprice = (TextView) convertView
					.findViewById(R.id.tv_tj_newprice);
			holder.tv_tj_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tj_oldprice);
			holder.tv_tj_time = (TextView) convertView
					.findViewById(R.id.tv_tj_time);
			// setFlags replaces the paint's whole flag set with the strike-through flag; the same
			// is done for each old-price field below.
			holder.tv_tj_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tv_xl_name = (TextView) convertView
					.findViewById(R.id.tv_xl_name);
			holder.tv_xl_newprice = (TextView) convertView
					.findViewById(R.id.tv_xl_newprice);
			holder.tv_xl_oldprice = (TextView) convertView
					.findViewById(R.id.tv_xl_oldprice);
			holder.tv_xl_stock = (TextView) convertView
					.findViewById(R.id.tv_xl_stock);
			holder.tv_xl_sold = (TextView) convertView
					.findViewById(R.id.tv_xl_sold);
			holder.tv_xl_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tv_pt_name = (TextView) convertView
					.findViewById(R.id.tv_pt_name);
			holder.tv_pt_newprice = (TextView) convertView
					.findViewById(R.id.tv_pt_newprice);
			holder.tv_pt_oldprice = (TextView) convertView
					.findViewById(R.id.tv_pt_oldprice);
			holder.tv_pt_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.tv_tc_name = (TextView) convertView
					.findViewById(R.id.tv_tc_name);
			holder.tv_tc_newprice = (TextView) convertView
					.findViewById(R.id.tv_tc_newprice);
			holder.tv_tc_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tc_oldprice);
			holder.tv_tc_description = (TextView) convertView
					.findViewById(R.id.tv_tc_description);
			holder.tv_tc_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.lv_putong = (ListView) convertView
					.findViewById(R.id.lv_putong);
			holder.lv_tejia = (ListView) convertView.findViewById(R.id.lv_tejia);
			holder.lv_xianliang = (ListView) convertView
					.findViewById(R.id.lv_xianliang);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The type id decides which of the four panels and which choose button this row uses; 200,
		// 300 and 500 all share the pt panel and iv_pt_choose_bg.
		final int type = groupArray.get(groupPosition).getTypeId();

		// 从List<FocusChoose>判断菜品是否选中
		if (mFocus.size() > 0) {
			// Non-matching entries paint the button grey, a matching chosen entry paints it chosen
			// and stops the scan, and a matching unchosen one paints grey and goes on. So the
			// button ends chosen exactly when some entry with this group and child position is
			// chosen.
			for (int i = 0; i < mFocus.size(); i++) {
				if (mFocus.get(i).getGroupPosition() == groupPosition
						&& mFocus.get(i).getChildPosition() == childPosition) {
					if (mFocus.get(i).isChoose() == true) {
						switch (type) {
						case 100:
							holder.iv_tj_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
		                    break;
						case 200:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
							break;
						case 300:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
							break;
						case 400:
							holder.iv_xl_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
							break;
						case 500:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
							break;
						case 501:
							holder.iv_tc_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_choose);
							break;
						default:
							break;
						}
						break;
					} else {
						switch (type) {
						case 100:
							holder.iv_tj_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						case 200:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						case 300:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						case 400:
							holder.iv_xl_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						case 500:
							holder.iv_pt_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						case 501:
							holder.iv_tc_choose_bg
							.setBackgroundResource(R.drawable.hssd_order_grey);
							break;
						default:
							break;
						}
					}
				} else {
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 200:
						holder.iv_pt_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 300:
						holder.iv_pt_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 400:
						holder.iv_xl_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 500:
						holder.iv_pt_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 501:
						holder.iv_tc_choose_bg
						.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					default:
						break;
					}
				}
			}
		} else {
			// With no mFocus entries all four buttons are reset to grey, because a recycled row
			// may still carry a chosen background from another dish.
			holder.iv_pt_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_tj_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_tc_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_xl_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
		}
		// An empty focusIds forces every button grey regardless of what the mFocus pass decided.
		if(ListSearchDishesAdapter.focusIds.size()<1){
			
			holder.iv_tj_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_xl_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_pt_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_tc_choose_bg
			.setBackgroundResource(R.drawable.hssd_order_grey);
			
		}

		// Positions travel to the click listeners through the view tag under keys "1" (group) and
		// "2" (child), so a listener always reads the row's current binding, not the one it was
		// created with.
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("1", groupPosition);
		map.put("2", childPosition);
		holder.iv_pt_choose_bg.setTag(map);
		holder.iv_tj_choose_bg.setTag(map);
		holder.iv_xl_choose_bg.setTag(map);
		holder.iv_tc_choose_bg.setTag(map);

		List<CommodityView> commodityViews;
		List<MealView> mealViews;
		List<CommodityItemView> commodityItemViews=null;
		CommodityView commodityView=null;
		MealView mealView = null;
		List<MealItem> mealItems;
		List<CommodityItemView> commodityItemViews2=new ArrayList<CommodityItemView>();
		// The first CommodityItemView drives the row's name and price; commodityItemViews2 gets a
		// copy minus that first item for the norms list. For example, three items give a row for
		// item 0 and a norms list of items 1 and 2; an empty item list throws at remove(0).
		if (type != 501) {
			commodityViews = (List<CommodityView>) childArray.get(groupPosition)
					.get(0).get(type);
			commodityView = commodityViews.get(childPosition);
			commodityItemViews = commodityView.getCommodityItemViews();
		    commodityItemViews2.clear();
					commodityItemViews2
							.addAll(commodityItemViews);
					commodityItemViews2.remove(0);
			
			// Whenever focusIds is non-empty this loop writes the button at least once, so it
			// overrides the mFocus pass. The button ends chosen exactly when focusIds holds the
			// first item's id. A match stops the loop so later non-matching ids cannot grey it
			// again.
			for(int hm=0;hm<ListSearchDishesAdapter.focusIds.size();hm++){
				
				if(ListSearchDishesAdapter.focusIds.get(hm).equals(commodityItemViews.get(0).getId())){
					  switch (type) {
			 		  case 100:
			 			  holder.iv_tj_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 200:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 300:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 400:
			 			  holder.iv_xl_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 500:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 501:
			 			  holder.iv_tc_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  default:
			 			  break;
			 		  }
					break;
				}else{
		 			  switch (type) {
		 			  case 100:
		 				  holder.iv_tj_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 200:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 300:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 400:
		 				  holder.iv_xl_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 500:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 501:
		 				  holder.iv_tc_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  default:
		 				  break;
		 			  }
				}
			}
			
			
		} else {
			// Meal rows are matched by meal id instead of an item id, with the same override rule
			// as the commodity branch.
			mealViews = (List<MealView>) childArray.get(groupPosition)
					.get(0).get(type);
			mealView = mealViews.get(childPosition);
			for(int hm=0;hm<ListSearchDishesAdapter.focusIds.size();hm++){
				if(ListSearchDishesAdapter.focusIds.get(hm).equals(mealView.getMealId())){
					
					  switch (type) {
			 		  case 100:
			 			  holder.iv_tj_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 200:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 300:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 400:
			 			  holder.iv_xl_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 500:
			 			  holder.iv_pt_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  case 501:
			 			  holder.iv_tc_choose_bg
			 			  .setBackgroundResource(R.drawable.hssd_order_choose);
			 			  break;
			 		  default:
			 			  break;
			 		  }
					break;
				}else{
		 			  switch (type) {
		 			  case 100:
		 				  holder.iv_tj_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 200:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 300:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 400:
		 				  holder.iv_xl_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 500:
		 				  holder.iv_pt_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  case 501:
		 				  holder.iv_tc_choose_bg
		 				  .setBackgroundResource(R.drawable.hssd_order_grey);
		 				  break;
		 			  default:
		 				  break;
		 			  }
				}
			}
		}
		
		String imageUrl = "";
		float price = 0.0f;
		float payment = 0.0f;
		// Each case makes exactly one panel visible and hides the others, because a recycled row
		// may have shown a different type last time.
		switch (type) {
		case 100:
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.VISIBLE);
			holder.ll_taocan.setVisibility(View.GONE);
			// The image address is the commodity path appended to a fixed host with a fixed height
			// and width query.
			imageUrl = "http://file.dishes.example/"+commodityView.getPath()+"?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_tj_image, options);
			// payment falls back to price when Aprice is null. For example, price 20.0 with Aprice
			// 15.0 shows ￥15.0 new and ￥20.0 struck through; with Aprice null both show ￥20.0.
			price = commodityItemViews.get(0).getPrice();
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			StringBuffer activeTime = new StringBuffer();
			// A null result means the activity has ended; otherwise elements 0, 1 and 2 are the
			// day, hour and minute parts, and each part equal to "0" is skipped. For example
			// {"2","0","15"} gives 2天15分钟后结束.
			String[] result2 = DateTool.twoDateDistance2(
					commodityItemViews.get(0).getActiveStartTime(),
					commodityItemViews.get(0).getActiveEndTime());
			if (result2 != null) {
				// 活动截止时间大于当前时间
				if (!result2[0].equals("0")) {
					activeTime.append(result2[0]);
					activeTime.append("天");
				}
				if (!result2[1].equals("0")) {
					activeTime.append(result2[1]);
					activeTime.append("小时");
				}
				if (!result2[2].equals("0")) {
					activeTime.append(result2[2]);
					activeTime.append("分钟");
				}
				activeTime.append("后结束");
			} else {
				// 活动截止时间小于当前时间（ 已结束）
				activeTime.append("已结束");
			}
			holder.tv_tj_time.setText(
					"活动时间：" + activeTime.toString());
			holder.tv_tj_newprice.setText("￥" + payment);
			holder.tv_tj_oldprice.setText("￥" + price);
			// The first item's norms name is appended in brackets only when the commodity has more
			// than one item, so single-item dishes show just their name.
			if (commodityItemViews.size() > 1) {
				holder.tv_tj_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_tj_name.setText(commodityView.getName());
			}
			loadNormsView(holder.lv_tejia,commodityItemViews2,commodityView,groupPosition,childPosition,type);

			break;
		case 200:
			holder.ll_putong.setVisibility(View.VISIBLE);
			// The old price is made visible again here because type 500 hides the same shared view
			// on a recycled row.
			holder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);
			imageUrl = "http://file.dishes.example/"+commodityView.getPath()+"?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_pt_image, options);
			price = commodityItemViews.get(0).getPrice();
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			holder.tv_pt_newprice.setText("￥" + payment);
			holder.tv_pt_oldprice.setText("￥" + price);
			if (commodityItemViews.size() > 1) {
				holder.tv_pt_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(holder.lv_putong,commodityItemViews2,commodityView,groupPosition,childPosition,type);

			break;
		case 300:
			holder.ll_putong.setVisibility(View.VISIBLE);
			holder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);
			imageUrl =  "http://file.dishes.example/"+commodityView.getPath()+"?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_pt_image, options);
			price = commodityItemViews.get(0).getPrice();
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			holder.tv_pt_newprice.setText("￥" + payment);
			holder.tv_pt_oldprice.setText("￥" + price);
			if (commodityItemViews.size() > 1) {
				holder.tv_pt_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(holder.lv_putong,commodityItemViews2,commodityView,groupPosition,childPosition,type);

			break;
		case 400:
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.VISIBLE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);
			imageUrl = "http://file.dishes.example/"+commodityView.getPath()+"?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_xl_image, options);
			price = commodityItemViews.get(0).getPrice();
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			holder.tv_xl_newprice.setText("￥" + payment);
			holder.tv_xl_oldprice.setText("￥" + price);
			// Stock shows Ainit plus the unit, and sold is Ainit minus Aremain. For example, 50
			// and 12 show 已售38 followed by the unit.
			holder.tv_xl_stock.setText(commodityItemViews.get(0)
					.getAinitAmount()
					+ commodityView.getUnit());
			holder.tv_xl_sold.setText("已售"
					+ (commodityItemViews.get(0).getAinitAmount() - commodityItemViews
							.get(0).getAremainAmount()) + commodityView.getUnit());
			if (commodityItemViews.size() > 1) {
				holder.tv_xl_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_xl_name.setText(commodityView.getName());
			}
			loadNormsView(holder.lv_xianliang,commodityItemViews2,commodityView,groupPosition,childPosition,type);

			break;
		case 500:
			holder.ll_putong.setVisibility(View.VISIBLE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);
			imageUrl = "http://file.dishes.example/"+commodityView.getPath()+"?h=1100&w=1100";

			mImageLoader.displayImage(imageUrl, holder.iv_pt_image, options);
			price = commodityItemViews.get(0).getPrice();
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			holder.tv_pt_newprice.setText("￥" + payment);
			holder.tv_pt_oldprice.setText("￥" + price);
			// Type 500 reuses the pt panel but hides the struck-through old price.
			holder.tv_pt_oldprice.setVisibility(View.GONE);
			if (commodityItemViews.size() > 1) {
				holder.tv_pt_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(holder.lv_putong,commodityItemViews2,commodityView,groupPosition,childPosition,type);
			break;
		// Meal rows have no norms list. The description concatenates each meal item's commodity,
		// norms and unit names with "+" only between items, so two items give
		// name1norms1unit1+name2norms2unit2.
		case 501:
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.VISIBLE);
			imageUrl = "http://file.dishes.example/"+mealView.getPicture()+"?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_tc_image, options);
			holder.tv_tc_name.setText(mealView.getName());
			holder.tv_tc_newprice.setText("￥"
					+ (mealView.getPromotionPrice() != null ? mealView.getPromotionPrice() : mealView.getActualyPrice()));
			holder.tv_tc_oldprice.setText("￥"
					+ mealView.getActualyPrice());
			mealItems = mealView.getMealItems();
			StringBuffer sb = new StringBuffer();
			for (int j = 0; j < mealItems.size(); j++) {
				sb.append(mealItems.get(j).getCommodityName());
				sb.append(mealItems.get(j).getNormsName());
				sb.append(mealItems.get(j).getUnitName());
				if (j != mealItems.size() - 1) {
					sb.append("+");
				}
			}
			holder.tv_tc_description.setText(sb.toString());
			break;

		}

		// Commodity rows are tagged 201 and meal rows 200 in the SelectedDishes built here, always
		// with quantity 1. The commodity's effective number is the first item's remainAmount.
		holder.iv_pt_choose_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Integer> map = (Map<String, Integer>) v.getTag();
				int groupPosition = map.get("1");
				int childPosition = map.get("2");
				LogUtil.d("wl",  "选中菜品：" + groupPosition + "--" + childPosition);
				SelectedDishes dishes = null;
				int dishesTypeId = 0;
				String normsName = "";
				int type = groupArray.get(groupPosition).getTypeId();

				if (type != 501) {
					List<CommodityView> commodityViews = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					CommodityView commodityView = commodityViews.get(childPosition);
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					// Unlike the row title, the selected label also requires a non-empty norms
					// name before adding the bracketed suffix.
					if (!TextUtils.isEmpty(commodityItemViews.get(0)
							.getNormsName())
							&& commodityItemViews.size() > 1) {
						normsName = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName() + ")";
					} else {
						normsName = commodityView.getName();
					}

					Long normsId = commodityItemViews.get(0).getId();
					float price = commodityItemViews.get(0).getPrice();
					float payment;
					if (commodityItemViews.get(0).getAprice() != null) {
						payment = commodityItemViews.get(0).getAprice();
					} else {
						payment = price;
					}
					String unitName = commodityView.getUnit();
					String normName = commodityItemViews.get(0).getNormsName();
					dishesTypeId = 201;
					int remainAmount=commodityItemViews.get(0).getRemainAmount();
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, normsId, price, 1, payment, unitName,
							normName, type);
					dishes.setEffectiveNum(remainAmount);
				} else {
					MealView mealView = ((List<MealView>) childArray.get(
							groupPosition).get(0).get(type)).get(0);
					normsName = mealView.getName();
					Long mealId = mealView.getMealId();
					int remainAmount=mealView.getRemainAmount();
					float price = mealView.getActualyPrice();
					float payment;
					if (mealView.getPromotionPrice() != null) {
						payment = mealView.getPromotionPrice();
					} else {
						payment = price;
					}
					String unitName = "";
					dishesTypeId = 200;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, mealId, price, 1, payment, unitName, "",
							type);
					dishes.setEffectiveNum(remainAmount);

				}

				doOnClickWork(groupPosition, childPosition, dishes);

			}
		});

		// For meals the effective number is perLimit when that is non-zero, otherwise
		// remainAmount. For example, perLimit 2 with remain 10 gives 2, and perLimit 0 gives 10.
		holder.iv_tc_choose_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int remainAmount=0;
				Map<String, Integer> map = (Map<String, Integer>) v.getTag();
				int groupPosition = map.get("1");
				int childPosition = map.get("2");
				SelectedDishes dishes = null;
				int dishesTypeId = 0;
				String normsName = "";
				int type = groupArray.get(groupPosition).getTypeId();
				if (type != 501) {
					List<CommodityView> commodityViews = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					CommodityView commodityView = commodityViews.get(childPosition);
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					if (!TextUtils.isEmpty(commodityItemViews.get(0)
							.getNormsName())
							&& commodityItemViews.size() > 1) {
						normsName = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName() + ")";
					} else {
						normsName = commodityView.getName();

					}

					Long normsId = commodityItemViews.get(0).getId();
					float price = commodityItemViews.get(0).getPrice();
					float payment;
					if (commodityItemViews.get(0).getAprice() != null) {
						payment = commodityItemViews.get(0).getAprice();
					} else {
						payment = price;
					}
					String unitName = commodityView.getUnit();
					String normName = commodityItemViews.get(0).getNormsName();
					 remainAmount=commodityItemViews.get(0).getRemainAmount();

					dishesTypeId = 201;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, normsId, price, 1, payment, unitName,
							normName, type);
					dishes.setEffectiveNum(remainAmount);

				} else {
					List<MealView> mealViews = (List<MealView>) childArray.get(
							groupPosition).get(0).get(type);
					MealView mealView = mealViews.get(childPosition);
					if(mealView.getPerLimit()==0){
						remainAmount=mealView.getRemainAmount();
					}else{
						remainAmount=mealView.getPerLimit();
					}
					normsName = mealView.getName();
					Long mealId = mealView.getMealId();
					float price = mealView.getActualyPrice();
					float payment;
					if (mealView.getPromotionPrice() != null
							) {
						payment = mealView.getPromotionPrice();
					} else {
						payment = price;
					}
					String unitName = "";
					dishesTypeId = 200;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, mealId, price, 1, payment, unitName, "",
							type);
					dishes.setEffectiveNum(remainAmount);

				}
				doOnClickWork(groupPosition, childPosition, dishes);

			}
		});
		// The effective number is the smaller of Ainit and AperLimit, or Ainit when AperLimit is
		// 0. For example, Ainit 5 with limit 3 gives 3, Ainit 2 with limit 3 gives 2, and limit 0
		// with Ainit 5 gives 5.
		holder.iv_tj_choose_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int remainAmount=0;
				Map<String, Integer> map = (Map<String, Integer>) v.getTag();
				int groupPosition = map.get("1");
				int childPosition = map.get("2");
				SelectedDishes dishes = null;
				int dishesTypeId = 0;
				String normsName = "";
				int type = groupArray.get(groupPosition).getTypeId();
				if (type != 501) {
					List<CommodityView> commodityViews = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					CommodityView commodityView = commodityViews.get(childPosition);
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					if (!TextUtils.isEmpty(commodityItemViews.get(0)
							.getNormsName())
							&& commodityItemViews.size() > 1) {
						normsName = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName() + ")";
					} else {
						normsName = commodityView.getName();

					}

					Long normsId = commodityItemViews.get(0).getId();
					float price = commodityItemViews.get(0).getPrice();
					float payment;
					if (commodityItemViews.get(0).getAprice() != null) {
						payment = commodityItemViews.get(0).getAprice();
					} else {
						payment = price;
					}
					String unitName = commodityView.getUnit();
					String normName = commodityItemViews.get(0).getNormsName();
					if(commodityItemViews.get(0).getAperLimit()==0){
						remainAmount=commodityItemViews.get(0).getAinitAmount();
					}else{
						if(commodityItemViews.get(0).getAinitAmount()>=commodityItemViews.get(0).getAperLimit()){
							remainAmount=commodityItemViews.get(0).getAperLimit();
						}else{
							remainAmount=commodityItemViews.get(0).getAinitAmount();
						}
					}

					dishesTypeId = 201;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, normsId, price, 1, payment, unitName,
							normName, type);
					dishes.setEffectiveNum(remainAmount);

				} else {
					MealView mealView = ((List<MealView>) childArray.get(
							groupPosition).get(0).get(type)).get(0);
					normsName = mealView.getName();
					Long mealId = mealView.getMealId();
					remainAmount=mealView.getRemainAmount();

					float price = mealView.getActualyPrice();
					float payment;
					if (mealView.getPromotionPrice() != null
							) {
						payment = mealView.getPromotionPrice();
					} else {
						payment = price;
					}
					String unitName = "";
					dishesTypeId = 200;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, mealId, price, 1, payment, unitName, "",
							type);
					dishes.setEffectiveNum(remainAmount);

				}

				doOnClickWork(groupPosition, childPosition, dishes);

			}
		});
		// Builds the same SelectedDishes as the other listeners; only the effective-number rule
		// differs.
		holder.iv_xl_choose_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int remainAmount=0;

				Map<String, Integer> map = (Map<String, Integer>) v.getTag();
				int groupPosition = map.get("1");
				int childPosition = map.get("2");
				SelectedDishes dishes = null;
				int dishesTypeId = 0;
				String normsName = "";
				int type = groupArray.get(groupPosition).getTypeId();
				if (type != 501) {
					List<CommodityView> commodityViews = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					CommodityView commodityView = commodityViews.get(childPosition);
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					if (!TextUtils.isEmpty(commodityItemViews.get(0)
							.getNormsName())
							&& commodityItemViews.size() > 1) {
						normsName = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName() + ")";
					} else {
						normsName = commodityView.getName();

					}

					Long normsId = commodityItemViews.get(0).getId();
					float price = commodityItemViews.get(0).getPrice();
					float payment;
					if (commodityItemViews.get(0).getAprice() != null) {
						payment = commodityItemViews.get(0).getAprice();
					} else {
						payment = price;
					}
					String unitName = commodityView.getUnit();
					String normName = commodityItemViews.get(0).getNormsName();
					// The smaller of aremainAmount and aperLimit, or aremainAmount when aperLimit
					// is 0.
					if(commodityItemViews.get(0).getAperLimit()==0){
						remainAmount=commodityItemViews.get(0).getAremainAmount();
					}else{
						// For example, Aremain 4 with AperLimit 6 gives 4, and Aremain 9 with
						// AperLimit 6 gives 6.
						if(commodityItemViews.get(0).getAremainAmount()>=commodityItemViews.get(0).getAperLimit()){
							remainAmount=commodityItemViews.get(0).getAperLimit();
						}else{
							remainAmount=commodityItemViews.get(0).getAremainAmount();
						}
					}


					dishesTypeId = 201;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, normsId, price, 1, payment, unitName,
							normName, type);
					dishes.setEffectiveNum(remainAmount);

				} else {
					MealView mealView = ((List<MealView>) childArray.get(
							groupPosition).get(0).get(type)).get(0);
					normsName = mealView.getName();
					Long mealId = mealView.getMealId();
					remainAmount=mealView.getRemainAmount();

					float price = mealView.getActualyPrice();
					float payment;
					if (mealView.getPromotionPrice() != null
							) {
						payment = mealView.getPromotionPrice();
					} else {
						payment = price;
					}
					String unitName = "";
					dishesTypeId = 200;
					dishes = new SelectedDishes(Long.valueOf(dishesTypeId),
							normsName, mealId, price, 1, payment, unitName, "",
							type);
					dishes.setEffectiveNum(remainAmount);

				}

				doOnClickWork(groupPosition, childPosition, dishes);

			}
		});

		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {

		// Same guard as getChild: the position equal to the count gives null.
		if (groupPosition == groupArray.size()) {
			return null;
		}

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

		// Group rows show only the category name from groupArray, using the same holder recycling
		// as child rows.
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_dishes_main_item1, null);
			holder.tv_classify = (TextView) convertView
					.findViewById(R.id.tv_classify);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		String name = groupArray.get(groupPosition).getCategory();
		holder.tv_classify.setText(name);

		// Both listeners only log; they do not change selection or expansion state.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "点击菜品分类");
			}
		});
		holder.tv_classify.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.d("wl",  "点击菜品分类");
			}
		});

		return convertView;
	}

	public TextView getGenericView(String name) {

		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 64);
		TextView view = new TextView(mContext);
		view.setLayoutParams(params);
		view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		view.setPadding(36, 0, 0, 0);
		view.setText(name);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		// False because group and child ids are positions, which change whenever the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Toggles one dish and reports it to mHandler: what 5 with num set to 0 when unchosen, what 4
	 * when chosen. The first pass unchooses an id present in both focusIds and focusIds3, removing
	 * it from focusIds3, focusIds and focusIds2, and returns. Otherwise mFocus decides: a matching
	 * chosen entry whose id is in focusIds2 is unchosen, and any other matching entry is chosen.
	 * With no match, a new chosen entry is appended.
	 */
	private void doOnClickWork(int groupPosition, int childPosition,
			SelectedDishes dishes) {
		
		// focusIds is removed from by index inside the loop, but the method returns at once, so
		// the shifted indices are never read.
		for(int i=0;i<ListSearchDishesAdapter.focusIds.size();i++){
			if(ListSearchDishesAdapter.focusIds3.contains(ListSearchDishesAdapter.focusIds.get(i))){
				if(ListSearchDishesAdapter.focusIds.get(i).equals(dishes.getItemId())){
					ListSearchDishesAdapter.focusIds3.remove(ListSearchDishesAdapter.focusIds.get(i));
					ListSearchDishesAdapter.focusIds.remove(i);
					focusIds2.remove(dishes.getItemId());
					dishes.setNum(0);
					Message msg = Message.obtain();
					msg.what = 5;
					msg.obj = dishes;
					mHandler.sendMessage(msg);

					return;
				}
			}
			
		}
		
		// Example: mFocus holds (0,1 chosen) and (2,0 unchosen). Tapping (2,0) matches the second
		// entry, marks it chosen, adds the id and sends 4. Tapping (1,3) matches nothing, so at
		// the last index a new chosen entry is appended and 4 is sent.
		if (mFocus.size() > 0) {
			for (int i = 0; i < mFocus.size(); i++) {
				if (mFocus.get(i).getGroupPosition() == groupPosition
						&& mFocus.get(i).getChildPosition() == childPosition) {
					if (mFocus.get(i).isChoose() == true
							&& focusIds2.contains(dishes.getItemId())) {
						// 取消选中
						ListSearchDishesAdapter.focusIds.remove(Long.valueOf(dishes.getItemId()));
						focusIds2.remove(Long.valueOf(dishes
								.getItemId()));
						dishes.setNum(0);

						mFocus.get(i).setChoose(false);
						Message msg = Message.obtain();
						msg.what = 5;
						msg.obj = dishes;
						mHandler.sendMessage(msg);

						LogUtil.d("wl", "----取消111111----");
						return;
					} else {
						// 选中
						ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
						focusIds2.add(dishes
								.getItemId());
						mFocus.get(i).setChoose(true);
						dishes.setFocusChoose(mFocus.get(i));
						dishes.setFocusType(1);

						Message msg = Message.obtain();
						msg.what = 4;
						msg.obj = dishes;
						mHandler.sendMessage(msg);

						LogUtil.d("wl", "----选中111111----");
						return;
					}
				} else if (i == mFocus.size() - 1) {
					// 选中
					ListSearchDishesAdapter.focusIds.add(dishes.getItemId());

					focusIds2.add(dishes.getItemId());
					FocusChoose focusChoose = new FocusChoose();
					List<Integer> indexs = new ArrayList<Integer>();
					focusChoose.setGroupPosition(groupPosition);
					focusChoose.setChildPosition(childPosition);
					focusChoose.setChoose(true);
					focusChoose.setIndexs(indexs);
					mFocus.add(focusChoose);
					dishes.setFocusChoose(focusChoose);
					dishes.setFocusType(1);
					Message msg = Message.obtain();
					msg.what = 4;
					msg.obj = dishes;
					mHandler.sendMessage(msg);

					LogUtil.d("wl", "----选中333333----"
							+ (mFocus.get(i).getGroupPosition() == groupPosition)
							+ "--"
							+ (mFocus.get(i).getChildPosition() == childPosition));
					return;
				}
			}
		} else {
			// 选中
			ListSearchDishesAdapter.focusIds.add(dishes.getItemId());

			focusIds2.add(dishes.getItemId());
			FocusChoose focusChoose = new FocusChoose();
			List<Integer> indexs = new ArrayList<Integer>();
			focusChoose.setGroupPosition(groupPosition);
			focusChoose.setChildPosition(childPosition);
			focusChoose.setChoose(true);
			focusChoose.setIndexs(indexs);
			mFocus.add(focusChoose);
			dishes.setFocusChoose(focusChoose);
			dishes.setFocusType(1);
			Message msg = Message.obtain();
			msg.what = 4;
			msg.obj = dishes;
			mHandler.sendMessage(msg);

			LogUtil.d("wl", "----选中222222----");
		}

	}

	/**
	 * Binds the norms items left after the first one into the row's nested ListView. A fresh
	 * ListNormsAdapter is built on every bind with the row position map, the shared mFocus and the
	 * handler. A commodity with a single item passes an empty list here, so the nested list is
	 * hidden.
	 */
	private void loadNormsView(ListView listView, List<CommodityItemView> commodityItemViews, CommodityView commodityView,int groupPosition,int childPosition,int dishesTypeId){
		/**
		 * 规格
		 */
		if (commodityItemViews != null && commodityItemViews.size() > 0) {

			listView.setVisibility(View.VISIBLE);
			Map<String, Integer> map=new HashMap<String, Integer>();
			map.put("1", groupPosition);
			map.put("2", childPosition);
			ListNormsAdapter mListNormsAdapter = new ListNormsAdapter(commodityItemViews, commodityView.getName(),
					dishesTypeId, commodityView.getUnit(), 1, mFocus,map,
					mContext, mHandler);
			listView.setAdapter(mListNormsAdapter);

			// Runs after setAdapter, on the list that now holds the new adapter and its rows.
			Utility.setListViewHeightBasedOnChildren(listView);
		} else {
			// Hiding covers recycled rows that showed norms for a previous dish.
			listView.setVisibility(View.GONE);
		}
		
	}
	
	
	
	/**
	 * Holds the views of all four panels for one inflated dishes_list_item; each bind shows only
	 * the panel for its type.
	 */
	static class ViewHolder {
		ImageView iv_pt_image, iv_xl_image, iv_tj_image, iv_tc_image;
		ImageView iv_pt_choose_bg, iv_xl_choose_bg, iv_tj_choose_bg,
				iv_tc_choose_bg;
		TextView tv_pt_name, tv_pt_newprice, tv_pt_oldprice;
		TextView tv_xl_name, tv_xl_newprice, tv_xl_oldprice, tv_xl_stock,
				tv_xl_sold;
		TextView tv_tj_name, tv_tj_newprice, tv_tj_oldprice, tv_tj_time;
		TextView tv_tc_name, tv_tc_newprice, tv_tc_oldprice, tv_tc_description,
				tv_tc_tag;
		LinearLayout ll_putong, ll_xianliang, ll_tejia, ll_taocan;
		ListView lv_putong, lv_tejia, lv_xianliang;
	}

	/**
	 * Holder for the category row, which has only the classify label.
	 */
	static class ViewHolder2 {
		TextView tv_classify;
	}
}
