/*
 * Renders each search result row in one of four layouts, chosen by the row's type code, and lets
 * the user toggle a dish or set meal in or out of the order. getView binds a cached ViewHolder and
 * paints the row's choose indicator from the FocusChoose records in mFocus and from the static
 * focusIds list. It then fills the layout for the row's type and attaches click listeners to all
 * four indicators. Each listener builds a SelectedDishes from the row's first commodity item or
 * from its meal and hands it to doOnClickWork. That method updates focusIds, focusIds3,
 * ExpandableAdapter2.focusIds2 and mFocus, then posts a Message with what 1 (chosen) or 2
 * (cancelled) to the supplied Handler.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.platform.domain.marketing.entity.MealItem;
import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.DishesData;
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
 * 搜索结果菜品列表的适配器，按类型显示特价、普通、限量和套餐菜品，并处理选中状态。
 */
public class ListSearchDishesAdapter extends BaseAdapter {

	/**
	 * Used to inflate row layouts and passed on to each nested ListNormsAdapter.
	 */
	private Context mContext;
	/**
	 * Receives the choose and cancel Messages built in doOnClickWork; it is also handed to nested
	 * norm adapters.
	 */
	private Handler mHandler;
	/**
	 * Rows to render; the click listeners read it again at click time, so they see the list's
	 * contents then rather than at bind time.
	 */
	private List<DishesData> mList;
	/**
	 * Selection records keyed by group position, held by reference and shared with every nested
	 * ListNormsAdapter; doOnClickWork flips their choose flag and appends new records to this same
	 * list.
	 */
	private List<FocusChoose> mFocus;
	// 已选中菜品的 id
	public static List<Long> focusIds = new ArrayList<Long>();
	/**
	 * Static like focusIds, so every instance sees it. Ids are added and removed together with
	 * focusIds, and doOnClickWork checks it to decide whether a row whose record is already chosen
	 * should be cancelled.
	 */
	public static List<Long> focusIds3 = new ArrayList<Long>();
	boolean isPtOnClick = false;
	boolean isTjOnClick = false;
	boolean isXlOnClick = false;
	boolean isTcOnClick = false;
	/**
	 * Shared image loader singleton; all rows load through it with the options below.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * Built once in the constructor and reused for every image request from this adapter.
	 */
	DisplayImageOptions options;

	/**
	 * Keeps references to the passed list, focus records, context and handler. The image options
	 * use one placeholder for an empty URI and for a failed load, reset the view before loading,
	 * cache on disk and in memory, scale exactly, decode as RGB_565 and fade in over 300 ms.
	 */
	public ListSearchDishesAdapter(List<DishesData> list,
			List<FocusChoose> focus, Context mContext, Handler handler) {
		super();
		this.mList = list;
		this.mContext = mContext;
		this.mHandler = handler;
		this.mFocus = focus;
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
		// A null list counts as zero rows, so an adapter built before data arrives shows nothing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no list; otherwise the position is passed straight to the
		// list without a range check.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the row's position, not an id from the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated and looked up only for a new row; recycled rows reuse the holder
		// stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					 R.layout.dishes_list_item, null);
			holder.iv_pt_image = (ImageView) convertView
					.findViewById(R.id.iv_pt_image);
			holder.iv_xl_image = (ImageView) convertView
					.findViewById(R.id.iv_xl_image);// 限量商品图片
			holder.iv_tj_image = (ImageView) convertView
					.findViewById(R.id.iv_tj_image);// 特价商品图片
			holder.iv_tc_image = (ImageView) convertView
					.findViewById(R.id.iv_tc_image);// 套餐商品图片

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
					.findViewById(R.id.tv_tj_time);// 特价时间显示
			// The struck-through paint flag is set once per inflated view and stays with it when
			// the view is recycled.
			holder.tv_tj_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);// 横线显示价格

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

			// 套餐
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

		// Type codes as the switch cases read them: 100 special price, 200, 300 and 500 ordinary,
		// 400 limited quantity, 501 set meal.
		final int type = mList.get(position).getTypeId();

		// First pass: a record matching this position with its choose flag set paints the chosen
		// background and stops. Every other record visited paints grey. Example: records for
		// groups 3 and 5, both chosen, at position 5 give grey and then chosen. Only the indicator
		// for this row's type changes.
		if (mFocus.size() > 0) {// 存在对象的话，下面判断
			for (int i = 0; i < mFocus.size(); i++) {
				if (mFocus.get(i).getGroupPosition() == position
						&& mFocus.get(i).isChoose()) {
					// 判断是否有选中状态
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 200:
					case 300:
					case 500:
						holder.iv_pt_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 400:
						holder.iv_xl_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 501:
						holder.iv_tc_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					}
					break;
				} else {
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 200:
					case 300:
					case 500:
						holder.iv_pt_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 400:
						holder.iv_xl_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 501:
						holder.iv_tc_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					}
				}
			}
		}
		// With no chosen ids at all, all four indicators go grey, overriding whatever the record
		// pass painted.
		if (focusIds.size() < 1) {
			holder.iv_tj_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_pt_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_xl_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
			holder.iv_tc_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
		}

		final Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("1", position);
		// Each indicator carries its row position, so one listener class reads the right row. The
		// tag is rewritten on every bind because recycled views move between positions.
		holder.iv_pt_choose_bg.setTag(position);
		holder.iv_tj_choose_bg.setTag(position);
		holder.iv_xl_choose_bg.setTag(position);
		holder.iv_tc_choose_bg.setTag(position);

		List<CommodityItemView> commodityItemViews = null;
		List<CommodityItemView> mekList = new ArrayList<CommodityItemView>();
		CommodityView commodityView = null;
		MealView mealView = null;

		// For commodities the first item is the main one shown in the row header. mekList copies
		// the items minus that first one and feeds the nested norm list. Example: items [A, B, C]
		// put A in the header and [B, C] in the nested list. At least one item is needed here.
		if (type != 501) {// 不是套餐
			commodityView = mList.get(position).getCommodityView();
			commodityItemViews = commodityView.getCommodityItemViews();
			mekList.clear();
			mekList.addAll(commodityItemViews);
			mekList.remove(0);

			// Second pass: the indicator becomes chosen if the first item's id is in focusIds and
			// grey otherwise. Whenever focusIds is non-empty this loop runs at least once and
			// writes last, so its result is what shows.
			for (int i = 0; i < focusIds.size(); i++) {
				if (focusIds.get(i).equals(commodityItemViews.get(0).getId())) {
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 200:
					case 300:
					case 500:
						holder.iv_pt_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 400:
						holder.iv_xl_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 501:
						holder.iv_tc_choose_bg.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					}
					break;
				} else {
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 200:
					case 300:
					case 500:
						holder.iv_pt_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 400:
						holder.iv_xl_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 501:
						holder.iv_tc_choose_bg.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					}
				}
			}

		} else if (type == 501) {// 是套餐

			// Set meals are matched against focusIds by meal id instead of by a commodity item id.
			mealView = mList.get(position).getMealView();
			for (int i = 0; i < focusIds.size(); i++) {
				if (focusIds.get(i).equals(mealView.getMealId())) {
					switch (type) {
					case 100:
						holder.iv_tj_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 200:
					case 300:
					case 500:
						holder.iv_pt_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 400:
						holder.iv_xl_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_choose);
						break;
					case 501:
						holder.iv_tc_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_choose);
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
					case 300:
					case 500:
						holder.iv_pt_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 400:
						holder.iv_xl_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					case 501:
						holder.iv_tc_choose_bg
								.setBackgroundResource(R.drawable.hssd_order_grey);
						break;
					}
				}
			}
		}

		// For each listed type code, its own container is shown and the other three are hidden,
		// because a recycled row may still show another type's container.
		switch (type) {
		case 100: // 特价
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.VISIBLE);
			holder.ll_taocan.setVisibility(View.GONE);

			// The image address is the commodity's path plus a fixed height and width query.
			String imageUrl = "http://images.store.example/"
					+ commodityView.getPath() + "?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl, holder.iv_tj_image, options);

			// Shown price is the activity price when present, else the list price; the
			// struck-through price is the list price. Example: price 28.0 with activity price 19.9
			// shows "￥19.9" over a struck "￥28.0".
			float price = commodityItemViews.get(0).getPrice();
			float newPrice = 0;
			if (commodityItemViews.get(0).getAprice() != null) {
				newPrice = commodityItemViews.get(0).getAprice();
			} else {
				newPrice = price;
			}

			StringBuffer activeTime = new StringBuffer();
			// Index 0, 1 and 2 are read as days, hours and minutes to the end, and zero parts are
			// skipped. Example: {"1","3","0"} gives "1天3小时后结束". A null result shows "已结束".
			String[] times = DateTool.twoDateDistance2(
					commodityItemViews.get(0).getActiveStartTime(),
					commodityItemViews.get(0).getActiveEndTime());
			if (times != null) {
				if (!times[0].equals("0")) {
					activeTime.append(times[0]);
					activeTime.append("天");
				}
				if (!times[1].equals("0")) {
					activeTime.append(times[1]);
					activeTime.append("小时");
				}
				if (!times[2].equals("0")) {
					activeTime.append(times[2]);
					activeTime.append("分钟");
				}
				activeTime.append("后结束");

			} else {
				activeTime.append("已结束");
			}
			
			holder.tv_tj_time.setText("活动时间：" + activeTime.toString());

			holder.tv_tj_newprice.setText("￥" + newPrice);
			holder.tv_tj_oldprice.setText("￥" + price);

			// The norm name is appended only when the commodity has more than one item, so
			// single-norm dishes show the bare name.
			if (commodityItemViews.size() > 1) {
				holder.tv_tj_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_tj_name.setText(commodityView.getName());
			}

			// Nested list of the remaining norms, shown only if mekList is non-empty.
			loadNormsView(holder.lv_tejia, mekList, commodityView, position,
					type);

			break;

		case 501:// 套餐
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.VISIBLE);

			String imageUrl4 = "http://images.store.example/"
					+ mealView.getPicture() + "?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl4, holder.iv_tc_image, options);

			holder.tv_tc_name.setText(mealView.getName());
			// Current price is the promotion price when non-null, else the actual price; the
			// struck-through price is the actual price.
			holder.tv_tc_newprice
					.setText("￥" + (mealView.getPromotionPrice() != null ? mealView.getPromotionPrice() : mealView.getActualyPrice()));
			holder.tv_tc_oldprice
					.setText("￥" + mealView.getActualyPrice());

			// Each meal item contributes commodity name, norm name and unit name run together,
			// joined by "+" with none after the last. Example: (Rice, large, bowl) and (Soup,
			// small, cup) give "Ricelargebowl+Soupsmallcup".
			List<MealItem> mealItems = mealView.getMealItems();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mealItems.size(); i++) {
				sb.append(mealItems.get(i).getCommodityName());
				sb.append(mealItems.get(i).getNormsName());
				sb.append(mealItems.get(i).getUnitName());
				if (i != mealItems.size() - 1) {
					sb.append("+");
				}
			}
			holder.tv_tc_description.setText(sb.toString());

			break;

		case 200:// 普通
		case 300:
		case 500:
			holder.ll_putong.setVisibility(View.VISIBLE);
			holder.ll_xianliang.setVisibility(View.GONE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);

			String imageUrl2 = "http://images.store.example/"
					+ commodityView.getPath() + "?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl2, holder.iv_pt_image, options);

			float price2 = commodityItemViews.get(0).getPrice();
			float newPrice2 = 0;
			if (commodityItemViews.get(0).getAprice() != null) {
				newPrice2 = commodityItemViews.get(0).getAprice();
			} else {
				newPrice2 = price2;
			}

			holder.tv_pt_newprice.setText("￥" + newPrice2);
			holder.tv_pt_oldprice.setText("￥" + price2);

			if (commodityItemViews.size() > 1) {
				holder.tv_pt_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");

			} else {
				holder.tv_pt_name.setText(commodityView.getName());
			}

			loadNormsView(holder.lv_putong, mekList, commodityView, position,
					type);

			break;
		case 400:// 限量
			holder.ll_putong.setVisibility(View.GONE);
			holder.ll_xianliang.setVisibility(View.VISIBLE);
			holder.ll_tejia.setVisibility(View.GONE);
			holder.ll_taocan.setVisibility(View.GONE);

			String imageUrl3 = "http://images.store.example/"
					+ commodityView.getPath() + "?h=1100&w=1100";
			mImageLoader.displayImage(imageUrl3, holder.iv_xl_image, options);

			float price3 = commodityItemViews.get(0).getPrice();
			float newPrice3 = 0;
			if (commodityItemViews.get(0).getAprice() != null) {
				newPrice3 = commodityItemViews.get(0).getAprice();
			} else {
				newPrice3 = price3;
			}

			holder.tv_xl_newprice.setText("￥" + newPrice3);
			holder.tv_xl_oldprice.setText("￥" + price3);
			// Stock shows the initial activity amount, and sold is initial minus remaining.
			// Example: initial 50 and remaining 12 show 50 and "已售38", each followed by the unit.
			holder.tv_xl_stock.setText(commodityItemViews.get(0)
					.getAinitAmount() + commodityView.getUnit());
			holder.tv_xl_sold.setText("已售"
					+ (commodityItemViews.get(0).getAinitAmount() - commodityItemViews
							.get(0).getAremainAmount()) + commodityView.getUnit());

			if (commodityItemViews.size() > 1) {
				holder.tv_xl_name.setText(commodityView.getName() + "("
						+ commodityItemViews.get(0).getNormsName() + ")");
			} else {
				holder.tv_xl_name.setText(commodityView.getName());
			}

			loadNormsView(holder.lv_xianliang, mekList, commodityView,
					position, type);
			break;
		}

		// The listener re-reads position and type from the list at click time instead of capturing
		// them. The first SelectedDishes argument is 200 for a set meal and 201 otherwise, and the
		// quantity starts at 1. Here the effective count is the plain remaining amount of the
		// first item or of the meal.
		holder.iv_pt_choose_bg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				final int type = mList.get(position).getTypeId();

				String itemTitle = "";
				long itemId = -1;
				float price = 0;
				float newPrice = 0;
				String strUnit = "";
				int num = 1;
				String normsName = "";
				int eff = 1;

				if (type != 501) {
					CommodityView commodityView = mList.get(position)
							.getCommodityView();
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();

					// The title adds the norm only when it is non-empty and there is more than one
					// item, which is stricter than the header text set during binding.
					if (!TextUtils
							.isEmpty(commodityItemViews.get(0).getNormsName())
							&& commodityItemViews.size() > 1) {
						itemTitle = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName()
								+ ")";
					} else {
						itemTitle = commodityView.getName();
					}
					itemId = commodityItemViews.get(0).getId();
					price = commodityItemViews.get(0).getPrice();
					if (commodityItemViews.get(0).getAprice() != null) {
						newPrice = commodityItemViews.get(0).getAprice();
					} else {
						newPrice = price;
					}
					strUnit = commodityView.getUnit();
					normsName = commodityItemViews.get(0).getNormsName();
					eff = commodityItemViews.get(0).getRemainAmount();
				} else {
					MealView mealView2 = mList.get(position).getMealView();
					eff = mealView2.getRemainAmount();
					itemTitle = mealView2.getName();
					itemId = mealView2.getMealId();
					price = mealView2.getActualyPrice();
					if (mealView2.getPromotionPrice() != null) {
						newPrice = mealView2.getPromotionPrice();
					} else {
						newPrice = price;
					}
				}
				SelectedDishes dishes2 = new SelectedDishes(type == 501 ? 200
						: 201, itemTitle, itemId, price, num, newPrice, strUnit,
						normsName, type);

				dishes2.setEffectiveNum(eff);
				doOnClickWork(position, dishes2);

			}
		});

		// Same as the ordinary listener except for set meals: the effective count is the
		// per-person limit when it is non-zero, else the remaining amount. Example: limit 2 gives
		// 2; limit 0 with 15 remaining gives 15.
		holder.iv_tc_choose_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				final int type = mList.get(position).getTypeId();

				String itemTitle = "";
				long itemId = -1;
				float price = 0;
				float newPrice = 0;
				String strUnit = "";
				int num = 1;
				String normsName = "";
				int eff = 1;
				if (type != 501) {
					CommodityView commodityView = mList.get(position)
							.getCommodityView();
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();

					if (!TextUtils
							.isEmpty(commodityItemViews.get(0).getNormsName())
							&& commodityItemViews.size() > 1) {
						itemTitle = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName()
								+ ")";
					} else {
						itemTitle = commodityView.getName();
					}
					itemId = commodityItemViews.get(0).getId();
					price = commodityItemViews.get(0).getPrice();
					if (commodityItemViews.get(0).getAprice() != null) {
						newPrice = commodityItemViews.get(0).getAprice();
					} else {
						newPrice = price;
					}
					strUnit = commodityView.getUnit();
					normsName = commodityItemViews.get(0).getNormsName();
					eff = commodityItemViews.get(0).getRemainAmount();
				} else {
					MealView mealView2 = mList.get(position).getMealView();
					if (mealView2.getPerLimit() == 0) {
						eff = mealView2.getRemainAmount();
					} else {
						eff = mealView2.getPerLimit();
					}
					itemTitle = mealView2.getName();
					itemId = mealView2.getMealId();
					price = mealView2.getActualyPrice();
					if (mealView2.getPromotionPrice() != null) {
						newPrice = mealView2.getPromotionPrice();
					} else {
						newPrice = price;
					}
				}
				SelectedDishes dishes2 = new SelectedDishes(type == 501 ? 200
						: 201, itemTitle, itemId, price, num, newPrice, strUnit,
						normsName, type);

				dishes2.setEffectiveNum(eff);
				doOnClickWork(position, dishes2);
			}
		});

		// For commodities the effective count comes from the activity limit against the initial
		// activity amount. A limit of 0 means the initial amount; otherwise the smaller of the
		// two. Example: initial 10 with limit 3 gives 3; initial 2 with limit 3 gives 2.
		holder.iv_tj_choose_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				final int type = mList.get(position).getTypeId();

				String itemTitle = "";
				long itemId = -1;
				float price = 0;
				float newPrice = 0;
				String strUnit = "";
				int num = 1;
				String normsName = "";
				int eff = 1;

				if (type != 501) {
					CommodityView commodityView = mList.get(position)
							.getCommodityView();
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					if (!TextUtils
							.isEmpty(commodityItemViews.get(0).getNormsName())
							&& commodityItemViews.size() > 1) {
						itemTitle = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName()
								+ ")";
					} else {
						itemTitle = commodityView.getName();
					}
					itemId = commodityItemViews.get(0).getId();
					price = commodityItemViews.get(0).getPrice();
					if (commodityItemViews.get(0).getAprice() != null) {
						newPrice = commodityItemViews.get(0).getAprice();
					} else {
						newPrice = price;
					}
					strUnit = commodityView.getUnit();
					normsName = commodityItemViews.get(0).getNormsName();

					if (commodityItemViews.get(0).getAperLimit() == 0) {
						eff = commodityItemViews.get(0).getAinitAmount();
					} else {
						if (commodityItemViews.get(0).getAinitAmount() >= commodityItemViews
								.get(0).getAperLimit()) {
							eff = commodityItemViews.get(0).getAperLimit();
						} else {
							eff = commodityItemViews.get(0).getAinitAmount();
						}
					}

				} else {
					MealView mealView2 = mList.get(position).getMealView();
					eff = mealView2.getRemainAmount();
					itemTitle = mealView2.getName();
					itemId = mealView2.getMealId();
					price = mealView2.getActualyPrice();
					if (mealView2.getPromotionPrice() != null) {
						newPrice = mealView2.getPromotionPrice();
					} else {
						newPrice = price;
					}
				}
				SelectedDishes dishes2 = new SelectedDishes(type == 501 ? 200
						: 201, itemTitle, itemId, price, num, newPrice, strUnit,
						normsName, type);

				dishes2.setEffectiveNum(eff);
				doOnClickWork(position, dishes2);

			}
		});

		// Same as the special-price listener except that the remaining activity amount, not the
		// initial one, is compared with the limit.
		holder.iv_xl_choose_bg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				final int type = mList.get(position).getTypeId();

				String itemTitle = "";
				long itemId = -1;
				float price = 0;
				float newPrice = 0;
				String strUnit = "";
				int num = 1;
				String normsName = "";
				int eff = 1;

				if (type != 501) {
					CommodityView commodityView = mList.get(position)
							.getCommodityView();
					List<CommodityItemView> commodityItemViews = commodityView
							.getCommodityItemViews();
					if (!TextUtils
							.isEmpty(commodityItemViews.get(0).getNormsName())
							&& commodityItemViews.size() > 1) {
						itemTitle = commodityView.getName()
								+ "("
								+ commodityItemViews.get(0).getNormsName()
								+ ")";
					} else {
						itemTitle = commodityView.getName();
					}
					itemId = commodityItemViews.get(0).getId();
					price = commodityItemViews.get(0).getPrice();
					if (commodityItemViews.get(0).getAprice() != null) {
						newPrice = commodityItemViews.get(0).getAprice();
					} else {
						newPrice = price;
					}
					strUnit = commodityView.getUnit();
					normsName = commodityItemViews.get(0).getNormsName();

					// 0 means use the remaining amount, otherwise take the smaller of the
					// remaining amount and the limit.
					if (commodityItemViews.get(0).getAperLimit() == 0) {
						eff = commodityItemViews.get(0).getAremainAmount();
					} else {
						// Example: 4 remaining with limit 5 gives 4; 8 remaining with limit 5
						// gives 5.
						if (commodityItemViews.get(0).getAremainAmount() >= commodityItemViews
								.get(0).getAperLimit()) {
							eff = commodityItemViews.get(0).getAperLimit();
						} else {
							eff = commodityItemViews.get(0).getAremainAmount();
						}
					}

				} else {
					MealView mealView2 = mList.get(position).getMealView();
					eff = mealView2.getRemainAmount();
					itemTitle = mealView2.getName();
					itemId = mealView2.getMealId();
					price = mealView2.getActualyPrice();
					if (mealView2.getPromotionPrice() != null) {
						newPrice = mealView2.getPromotionPrice();
					} else {
						newPrice = price;
					}
				}
				SelectedDishes dishes2 = new SelectedDishes(type == 501 ? 200
						: 201, itemTitle, itemId, price, num, newPrice, strUnit,
						normsName, type);

				dishes2.setEffectiveNum(eff);
				doOnClickWork(position, dishes2);

			}
		});
		return convertView;
	}

	/**
	 * Three outcomes. If the id is already in both focusIds and ExpandableAdapter2.focusIds2, it
	 * is cancelled everywhere with what 2. Otherwise the position's record decides whether to
	 * choose (what 1) or cancel (what 2). Otherwise a new record is created and chosen.
	 */
	private void doOnClickWork(int position, SelectedDishes dishes2) {
		boolean finds = false;
		// Cancelling from here needs the id in both lists; an id only in focusIds falls through to
		// the record-based branch below.
		for (int i = 0; i < focusIds.size(); i++) {
			if (ExpandableAdapter2.focusIds2.contains(focusIds.get(i))
					&& focusIds.get(i).equals(dishes2.getItemId())) {
				finds = true;
				// Removal is by value for focusIds2 and focusIds3 but by index for focusIds, and
				// the loop stops right after, so the shifted index is never used.
				ExpandableAdapter2.focusIds2.remove(focusIds.get(i));
				focusIds3.remove(focusIds.get(i));
				focusIds.remove(i);
				// A quantity of 0 with what 2 tells the handler the dish is taken out of the
				// order.
				dishes2.setNum(0);
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = dishes2;
				mHandler.sendMessage(msg);
				break;
			}
		}

		if (!finds) {
			if (mFocus.size() > 0) {// 存在对象的话，下面判断
				for (int i = 0; i < mFocus.size(); i++) {
					// The first record whose group position equals this row decides the outcome;
					// later records are not checked.
					if (mFocus.get(i).getGroupPosition() == position) {

						// Chooses when the record is not chosen or the id is not yet in focusIds3.
						// So a chosen record whose id is missing from focusIds3 is chosen again
						// rather than cancelled.
						if (!mFocus.get(i).isChoose()
								|| !focusIds3.contains(dishes2.getItemId())) {
							focusIds.add(dishes2.getItemId());
							focusIds3.add(dishes2.getItemId());
							mFocus.get(i).setChoose(true);
							dishes2.setFocusChoose(mFocus.get(i));
							dishes2.setFocusType(1);
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = dishes2;
							mHandler.sendMessage(msg);
							LogUtil.d("SearchDishes", "----选中111111----");
							break;
						}
						// 已选中的项再次点击则取消选中
						else {
							// The boxed id is removed by value, not treated as a list index.
							focusIds.remove(dishes2.getItemId());
							focusIds3.remove(dishes2.getItemId());
							dishes2.setNum(0);
							mFocus.get(i).setChoose(false);
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = dishes2;
							mHandler.sendMessage(msg);
							LogUtil.d("SearchDishes", "----取消111111----");
							break;
						}
					} else if (i == mFocus.size() - 1) {
						focusIds.add(dishes2.getItemId());
						focusIds3.add(dishes2.getItemId());
						// New records start chosen with an empty index list and are appended to
						// the shared mFocus, so later binds and nested adapters see them.
						FocusChoose focus = new FocusChoose();
						List<Integer> indexs = new ArrayList<Integer>();
						focus.setGroupPosition(position);
						focus.setChoose(true);
						focus.setIndexs(indexs);
						mFocus.add(focus);
						dishes2.setFocusChoose(focus);
						dishes2.setFocusType(1);
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = dishes2;
						mHandler.sendMessage(msg);
						LogUtil.d(
								"SearchDishes",
								"----选中333333----"
										+ (mFocus.get(i).getGroupPosition() == position));
						break;
					}
				}

			} else {
				// With no records yet, the first click on any row always creates and chooses a
				// record for it.
				focusIds.add(dishes2.getItemId());
				focusIds3.add(dishes2.getItemId());
				FocusChoose focus = new FocusChoose();
				List<Integer> indexs = new ArrayList<Integer>();
				focus.setGroupPosition(position);
				focus.setChoose(true);
				focus.setIndexs(indexs);
				mFocus.add(focus);
				dishes2.setFocusChoose(focus);
				dishes2.setFocusType(1);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = dishes2;
				mHandler.sendMessage(msg);
				LogUtil.d("SearchDishes", "----选中222222----");
			}
		}
	}

	/**
	 * Builds a fresh ListNormsAdapter for each bind from the extra norms, the commodity name and
	 * unit, the order type, the constant 2, the shared mFocus, the handler and a map with key "1"
	 * holding the row position.
	 */
	private void loadNormsView(ListView lv_item,
			List<CommodityItemView> normsList, CommodityView commodityView,
			int position, int orderType) {
		if (normsList != null && normsList.size() > 0) {// 如果该商品有其它规格则加载
			lv_item.setVisibility(View.VISIBLE);
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("1", position);
			ListNormsAdapter adapter = new ListNormsAdapter(normsList,
					commodityView.getName(), orderType, commodityView.getUnit(),
					2, mFocus, map, mContext, mHandler);
			lv_item.setAdapter(adapter);
			// Runs after setAdapter so it works on the new adapter's rows.
			Utility.setListViewHeightBasedOnChildren(lv_item);
		} else {
			// Hidden when there are no extra norms, so a recycled row does not keep a previous
			// dish's nested list.
			lv_item.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches every view of one inflated row, grouped by layout: tc set meal, pt ordinary, xl
	 * limited, tj special price.
	 */
	static class ViewHolder {
		ImageView iv_tc_image;
		ImageView iv_pt_image;
		ImageView iv_xl_image;
		ImageView iv_tj_image;

		ImageView iv_pt_choose_bg;
		ImageView iv_xl_choose_bg;
		ImageView iv_tj_choose_bg;
		ImageView iv_tc_choose_bg;

		LinearLayout ll_tejia;
		LinearLayout ll_xianliang;
		LinearLayout ll_putong;
		LinearLayout ll_taocan;

		TextView tv_pt_name;
		TextView tv_pt_oldprice;
		TextView tv_pt_newprice;

		TextView tv_xl_name;
		TextView tv_xl_oldprice;
		TextView tv_xl_newprice;
		TextView tv_xl_sold;
		TextView tv_xl_stock;

		TextView tv_tj_name;
		TextView tv_tj_oldprice;
		TextView tv_tj_newprice;
		TextView tv_tj_time;

		// 套餐
		TextView tv_tc_name;
		TextView tv_tc_oldprice;
		TextView tv_tc_newprice;
		TextView tv_tc_description;
		TextView tv_tc_tag;

		ListView lv_putong;
		ListView lv_tejia;
		ListView lv_xianliang;
	}
}
