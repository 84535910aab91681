/*
 * Binds a list of DishesData rows, each a commodity or a meal depending on its type id, into one
 * of four row sections, and turns taps on a row into select or deselect messages sent to the
 * supplied Handler. getView fills the image, name, prices and other texts for the row's type. It
 * colors the tappable container from the shared selection state and hands a commodity's items
 * after the first to a nested ListNormsAdapter. Selection state lives in three places: the public
 * static focusIds and focusIds3 lists, ExpandableAdapter3.focusIds2, and the FocusChoose list
 * passed in, which this adapter appends to and flips. Each tap builds a SelectedDishes from the
 * row's current data and passes it to doOnClickWork, which updates that state and posts message 1
 * for a selection or 2 for a removal.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expects every row whose type is not 501 to carry a CommodityView with at least one item, because
 * getView and the click handlers read item 0 and remove it from a copy. Rows of type 501 must
 * carry a MealView instead.
 */
public class ListSearchDishesAdapter3 extends BaseAdapter {
	/**
	 * Item ids marked as selected. doOnClickWork adds and removes them, and getView reads them to
	 * color rows. Being public and static, this one list is shared by every instance and by any
	 * other class that touches it.
	 */
	public static List<Long> focusIds = new ArrayList<Long>();
	/**
	 * Second shared id list, kept in step with focusIds by doOnClickWork. The deselect branch for
	 * an existing FocusChoose record tests membership here, not in focusIds.
	 */
	public static List<Long> focusIds3 = new ArrayList<Long>();
	boolean isPtOnClick = false;
	boolean isTjOnClick = false;
	boolean isXlOnClick = false;
	boolean isTcOnClick = false;
	
	private ImageLoader mImageLoader;
	/**
	 * Rows to show. A null list makes getCount return 0, while getView and the click handlers
	 * index it directly.
	 */
	private List<DishesData> mList;
	private Context  mContext;
	/**
	 * Image options shared by every row's ImageView, built once in the constructor.
	 */
	DisplayImageOptions options;
	/**
	 * Receives message 1 carrying a selected SelectedDishes and message 2 carrying a removed one
	 * whose num has been set to 0.
	 */
	private Handler mHandler;
	/**
	 * Per-row selection records matched by group position. This adapter appends new records and
	 * flips their chosen flag, and the same list is handed to each nested ListNormsAdapter.
	 */
	private List<FocusChoose> mFocus ;
	

	/**
	 * Stores references to the given lists and handler, so the records doOnClickWork adds to focus
	 * are visible to whoever passed that list in.
	 */
	public ListSearchDishesAdapter3(List<DishesData> list,List<FocusChoose> focus, Context context,Handler handler) {
		this.mImageLoader = ImageLoader.getInstance();
		this.mList = list;
		this.mContext = context;
		this.mHandler = handler;
		this.mFocus = focus;
		
	
	
		// resetViewBeforeLoading clears a recycled ImageView before the new image arrives, so a
		// reused row does not briefly show another dish. RGB_565 uses 2 bytes per pixel instead of
		// 4 for ARGB_8888, halving bitmap memory. The same placeholder drawable covers both an
		// empty URI and a failed load.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
		.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows and getView is not
		// reached.
		if(mList==null){
			return 0;
		}else{
		return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; otherwise it indexes directly, so an out-of-range position
		// throws.
		if(mList == null){
			return null;
		}else{
		return mList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when rows are inserted or removed.
		return position;
	}

	/**
	 * Recycles convertView through the ViewHolder kept in its tag, so the view lookups and
	 * strike-through setup run only when a row is first inflated. After that, the method colors
	 * the tappable container, shows the section for the row's type and fills it, and installs the
	 * four click listeners.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent, so the layout_ attributes on the row's root are
			// ignored.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dishes_list_item3, null);
			viewHolder.iv_pt_image = (ImageView) convertView.findViewById(R.id.iv_pt_image);
			viewHolder.iv_xl_image = (ImageView) convertView.findViewById(R.id.iv_xl_image);
			viewHolder.iv_tj_image = (ImageView) convertView.findViewById(R.id.iv_tj_image);
			viewHolder.iv_tc_image = (ImageView) convertView.findViewById(R.id.iv_tc_image);
			viewHolder.ll_tejia = (LinearLayout) convertView.findViewById(R.id.ll_tejia);
			viewHolder.ll_xianliang = (LinearLayout) convertView.findViewById(R.id.ll_xianliang);
			viewHolder.ll_putong = (LinearLayout) convertView.findViewById(R.id.ll_putong);
			viewHolder.ll_taocan = (LinearLayout) convertView.findViewById(R.id.ll_taocan);
			viewHolder.ll_tejia2 = (LinearLayout) convertView.findViewById(R.id.ll_tejia2);
			viewHolder.ll_xianliang2 = (LinearLayout) convertView.findViewById(R.id.ll_xianliang2);
			viewHolder.ll_putong2 = (LinearLayout) convertView.findViewById(R.id.ll_putong2);
			viewHolder.ll_taocan2 = (LinearLayout) convertView.findViewById(R.id.ll_taocan2);
			
			viewHolder.tv_tj_name = (TextView) convertView.findViewById(R.id.tv_tj_name);
			viewHolder.tv_tj_newprice = (TextView) convertView.findViewById(R.id.tv_tj_newprice);
			viewHolder.tv_tj_oldprice = (TextView) convertView.findViewById(R.id.tv_tj_oldprice);
			viewHolder.tv_tj_time = (TextView) convertView.findViewById(R.id.tv_tj_time);
			// The strike-through is set only at inflation, and recycled rows keep it, so the
			// old-price texts stay crossed out whatever type the row later shows. Paint.setFlags
			// replaces the paint's flags rather than adding to them.
			viewHolder.tv_tj_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			viewHolder.tv_xl_name = (TextView) convertView.findViewById(R.id.tv_xl_name);
			viewHolder.tv_xl_newprice = (TextView) convertView.findViewById(R.id.tv_xl_newprice);
			viewHolder.tv_xl_oldprice = (TextView) convertView.findViewById(R.id.tv_xl_oldprice);
			viewHolder.tv_xl_stock = (TextView) convertView.findViewById(R.id.tv_xl_stock);
			viewHolder.tv_xl_sold = (TextView) convertView.findViewById(R.id.tv_xl_sold);
			viewHolder.tv_xl_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			viewHolder.tv_pt_name = (TextView) convertView.findViewById(R.id.tv_pt_name);
			viewHolder.tv_pt_newprice = (TextView) convertView.findViewById(R.id.tv_pt_newprice);
			viewHolder.tv_pt_oldprice = (TextView) convertView.findViewById(R.id.tv_pt_oldprice);
			viewHolder.tv_pt_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			viewHolder.tv_tc_name = (TextView) convertView.findViewById(R.id.tv_tc_name);
			viewHolder.tv_tc_newprice = (TextView) convertView.findViewById(R.id.tv_tc_newprice);
			viewHolder.tv_tc_oldprice = (TextView) convertView.findViewById(R.id.tv_tc_oldprice);
			viewHolder.tv_tc_description = (TextView) convertView.findViewById(R.id.tv_tc_description);
			viewHolder.tv_tc_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			viewHolder.lv_putong = (ListView) convertView.findViewById(R.id.lv_putong);
			viewHolder.lv_tejia=(ListView) convertView.findViewById(R.id.lv_tejia);
			viewHolder.lv_xianliang = (ListView) convertView.findViewById(R.id.lv_xianliang);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The type id decides which section is shown and whether the row reads a CommodityView or
		// a MealView. 501 is the only type read as a meal.
		final int type = mList.get(position).getTypeId();
		CommodityView commodityView = null;
		MealView mealView = null;
		List<CommodityItemView> commodityItemViews = null;
		// Filled below with the commodity's items minus the first. The first item is shown in the
		// row itself, and the rest go to the nested list.
		final List<CommodityItemView> commodityItemViews2=new ArrayList<CommodityItemView>();
		// First coloring pass over the FocusChoose records. A record that is chosen and has this
		// row's position paints the container for the row's type red and stops the loop; every
		// other record visited before it paints grey. Only the type's own container is touched,
		// and types 200, 300 and 500 share ll_putong2.
		if(mFocus.size()>0){
		for(int i=0;i<mFocus.size();i++){
			if(mFocus.get(i).getGroupPosition()==position&&mFocus.get(i).isChoose()){
				switch (type) {
				case 100:
					viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				case 200:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				case 300:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				case 400:
					viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				case 500:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				case 501:
					viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
					break;
				default:
					break;
				
				}
					break;
			}else{
				switch (type) {
				case 100:
					viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 200:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 300:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 400:
					viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 500:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 501:
					viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				default:
					break;
				}
			}	
		}
		
		}
		// With no selected ids, all four containers are reset to grey, so a recycled row does not
		// keep red from the position it showed before.
		if(focusIds.size()<1){
			viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
		}
	
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("1", position);
		
		// Each container's tag holds this row's position. The click listeners read it back at tap
		// time to find the row.
		viewHolder.ll_putong2.setTag(position);
		viewHolder.ll_tejia2.setTag(position);
		viewHolder.ll_xianliang2.setTag(position);
		viewHolder.ll_taocan2.setTag(position);
		
		// Second coloring pass, keyed by id: item 0's id for commodities, the meal id for meals.
		// Whenever focusIds is non-empty, this pass writes the type's container at least once, so
		// its red or grey replaces whatever the FocusChoose pass set.
		if (type != 501) {
			commodityView = mList.get(position).getCommodityView();
			commodityItemViews = commodityView.getCommodityItemViews();
			commodityItemViews2.clear();
			commodityItemViews2.addAll(commodityItemViews);
			// Needs at least one item, because get(0) and remove(0) throw on an empty list.
			// Example: items A, B and C leave B and C in the copy passed to loadNormsView.
			commodityItemViews2.remove(0);
			//得到focusid
			for(int i=0;i<focusIds.size();i++){
				// A match sets red and breaks, while each non-matching id before it sets grey. The
				// container therefore ends red exactly when the id is somewhere in focusIds.
				// Example: focusIds {7, 9} with id 9 gives grey then red; with id 5 it gives grey
				// twice.
				if(focusIds.get(i).equals(commodityItemViews.get(0).getId())){
					switch (type) {
					case 100:
						viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 200:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 300:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 400:
						viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 500:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 501:
						viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					default:
						break;
					
					}
					break;
			}else{
				switch (type) {
				case 100:
					viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 200:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 300:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 400:
					viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 500:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 501:
					viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				default:
					break;
				}
			}
			}
		} else {
			// Meal rows skip the item copy, so commodityView and commodityItemViews stay null.
			// Only case 501 below reads mealView.
			mealView = mList.get(position).getMealView();
			//得到套餐id
			for(int i=0;i<focusIds.size();i++){
				// Same red-or-grey rule as the commodity branch, keyed on the meal id instead of
				// item 0's id.
				if(focusIds.get(i).equals(mealView.getMealId())){
					switch (type) {
					case 100:
						viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 200:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 300:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 400:
						viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 500:
						viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 501:
						viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					default:
						break;
					}
					break;
			}else{
				switch (type) {
				case 100:
					viewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 200:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 300:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 400:
					viewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 500:
					viewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				case 501:
					viewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
					break;
				default:
					break;
				}
			
			}
			}
		}
		// Each listed case shows one of the four sections and hides the other three, which matters
		// because a recycled row may last have shown another type. A type outside the listed codes
		// leaves the previous visibility and texts in place.
		switch (type) {
		case 100:// 特价

			viewHolder.ll_putong.setVisibility(View.GONE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.VISIBLE);
			viewHolder.ll_taocan.setVisibility(View.GONE);
			// A non-empty path loads from the file URL with a fixed size query appended. An empty
			// or null path hides the ImageView so a recycled image is not left showing.
			if (!TextUtils.isEmpty(commodityView.getPath())) {
				String uri = "http://file.example/" + commodityView.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_tj_image, options);
				viewHolder.iv_tj_image.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_tj_image.setVisibility(View.GONE);
			}
			//价格
			float price = commodityItemViews.get(0).getPrice();
			// The new price is the item's aprice when one is present, otherwise the list price, so
			// both texts match when there is no aprice. Example: price 12.0 with aprice 9.5 shows
			// ￥9.5 next to a struck-through ￥12.0.
			float payment = 0f;
			if (commodityItemViews.get(0).getAprice() != null) {
				payment = commodityItemViews.get(0).getAprice();
			} else {
				payment = price;
			}
			// Builds the remaining-time text from the three strings DateTool returns, skipping any
			// that equal "0" and appending each other one with its unit. Example: {"0","5","30"}
			// gives 5小时30分钟后结束, and a null result gives 已结束.
			StringBuffer activeTime = new StringBuffer();
			String[] dates = DateTool.twoDateDistance2(new Date(),commodityItemViews.get(0).getActiveEndTime());
			if (dates != null) {
				if (!dates[0].equals("0")) {// 天
					activeTime.append(dates[0]);
					activeTime.append("天");
				}
				if (!dates[1].equals("0")) {// 时
					activeTime.append(dates[1]);
					activeTime.append("小时");
				}
				if (!dates[2].equals("0")) {// 分
					activeTime.append(dates[2]);
					activeTime.append("分钟");
				}
				activeTime.append("后结束");
			} else {
				activeTime.append("已结束");
			}
			viewHolder.tv_tj_time.setText("活动时间："+activeTime.toString());
			// Concatenating a float prints its default form, e.g. 9.5 as ￥9.5 and 10 as ￥10.0.
			viewHolder.tv_tj_newprice.setText("￥" + payment);
			viewHolder.tv_tj_oldprice.setText("￥" + price);
			// Item 0's norms name is added in parentheses only when the commodity has more than
			// one item, as name(norm); a single item shows the bare name.
			if(commodityItemViews.size()>1){
				viewHolder.tv_tj_name.setText(commodityView.getName()+"("+commodityItemViews.get(0).getNormsName()+")");
			}else{
				viewHolder.tv_tj_name.setText(commodityView.getName());
			}
			// Passes only the remaining items. For a one-item commodity the copy is empty and the
			// nested list is hidden.
			loadNormsView(viewHolder.lv_tejia, commodityItemViews2, commodityView, position,type);
			
			break;
		case 200:// 普通菜
			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			viewHolder.ll_taocan.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(commodityView.getPath())) {
				String uri = "http://file.example/" + commodityView.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_pt_image, options);
				viewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_pt_image.setVisibility(View.GONE);
			}
			//价格
			float price_pt = commodityItemViews.get(0).getPrice();
			float payment_pt = 0f;
			if (commodityItemViews.get(0).getAprice() != null) {
				payment_pt = commodityItemViews.get(0).getAprice();
			} else {
				payment_pt = price_pt;
			}
			viewHolder.tv_pt_newprice.setText("￥" + payment_pt);
			viewHolder.tv_pt_oldprice.setText("￥" + price_pt);
			// Shown again here because type 500 hides this same old-price view and rows are
			// recycled between types.
			viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			if(commodityItemViews.size()>1){
				viewHolder.tv_pt_name.setText(commodityView.getName()+"("+commodityItemViews.get(0).getNormsName()+")");
			}else{
				viewHolder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(viewHolder.lv_putong, commodityItemViews2, commodityView, position,type);
			break;
		// Fills the same section and views as type 200, with identical rules.
		case 300:
			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			viewHolder.ll_taocan.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(commodityView.getPath())) {
				String uri = "http://file.example/" + commodityView.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_pt_image, options);
				viewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_pt_image.setVisibility(View.GONE);
			}
			//价格
			float price_pt2 = commodityItemViews.get(0).getPrice();
			float payment_pt2 = 0f;
			if (commodityItemViews.get(0).getAprice() != null) {
				payment_pt2 = commodityItemViews.get(0).getAprice();
			} else {
				payment_pt2 = price_pt2;
			}
			viewHolder.tv_pt_newprice.setText("￥" + payment_pt2);
			viewHolder.tv_pt_oldprice.setText("￥" + price_pt2);
			viewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			if(commodityItemViews.size()>1){
				viewHolder.tv_pt_name.setText(commodityView.getName() + "("
					+ commodityItemViews.get(0).getNormsName() + ")");
			}else{
				viewHolder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(viewHolder.lv_putong, commodityItemViews2, commodityView, position,type);
			break;
		case 400:// 限量售卖
			viewHolder.ll_putong.setVisibility(View.GONE);
			viewHolder.ll_xianliang.setVisibility(View.VISIBLE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			viewHolder.ll_taocan.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(commodityView.getPath())) {
				String uri = "http://file.example/" + commodityView.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_xl_image, options);
				viewHolder.iv_xl_image.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_xl_image.setVisibility(View.GONE);
			}
			//价格
			float price_xl = commodityItemViews.get(0).getPrice();
			float payment_xl = 0f;
			if (commodityItemViews.get(0).getAprice() != null) {
				payment_xl = commodityItemViews.get(0).getAprice();
			} else {
				payment_xl = price_xl;
			}
			viewHolder.tv_xl_newprice.setText("￥" + payment_xl);
			viewHolder.tv_xl_oldprice.setText("￥" + price_xl);	
			// Stock shows the initial amount followed by the unit. Sold is initial minus
			// remaining, e.g. 50 and 12 give 已售38 plus the unit. intValue() unboxes both amounts,
			// so a null amount throws here.
			viewHolder.tv_xl_stock.setText(commodityItemViews.get(0).getAinitAmount()+commodityView.getUnit());
			viewHolder.tv_xl_sold.setText("已售"+(commodityItemViews.get(0).getAinitAmount().intValue()-commodityItemViews.get(0).getAremainAmount().intValue())+commodityView.getUnit());
			if(commodityItemViews.size()>1){
				viewHolder.tv_xl_name.setText(commodityView.getName() + "("+ commodityItemViews.get(0).getNormsName() + ")");
			}else{
				viewHolder.tv_xl_name.setText(commodityView.getName() );
			}
			loadNormsView(viewHolder.lv_xianliang, commodityItemViews2, commodityView, position,type);
			break;
		case 500:

			viewHolder.ll_putong.setVisibility(View.VISIBLE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			viewHolder.ll_taocan.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(commodityView.getPath())) {
				String uri = "http://file.example/" + commodityView.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_pt_image, options);
				viewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_pt_image.setVisibility(View.GONE);
			}
			//价格
			float price_500 = commodityItemViews.get(0).getPrice();
			float payment_500 = 0f;
			if (commodityItemViews.get(0).getAprice() != null) {
				payment_500 = commodityItemViews.get(0).getAprice();
			} else {
				payment_500 = price_500;
			}
			viewHolder.tv_pt_newprice.setText("￥" + payment_500);
			viewHolder.tv_pt_oldprice.setText("￥" + price_500);
			// Type 500 hides the old price even though its text is still set just above.
			viewHolder.tv_pt_oldprice.setVisibility(View.GONE);
			if(commodityItemViews.size()>1){
				viewHolder.tv_pt_name.setText(commodityView.getName()  + "(" + commodityItemViews.get(0).getNormsName() + ")");
			}else{
				viewHolder.tv_pt_name.setText(commodityView.getName());
			}
			loadNormsView(viewHolder.lv_putong, commodityItemViews2, commodityView, position,type);
			break;
		case 501://套餐

			viewHolder.ll_putong.setVisibility(View.GONE);
			viewHolder.ll_xianliang.setVisibility(View.GONE);
			viewHolder.ll_tejia.setVisibility(View.GONE);
			viewHolder.ll_taocan.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(mealView.getPicture())){
				String uri = "http://file.example/" + mealView.getPicture()+"?h=1100&w=1100";
				mImageLoader.displayImage(uri, viewHolder.iv_tc_image, options);
				viewHolder.iv_tc_image.setVisibility(View.VISIBLE);
			}else{
				viewHolder.iv_tc_image.setVisibility(View.GONE);
			}
			viewHolder.tv_tc_name.setText(mealView.getName());
			// A non-null promotion price replaces the actual price in the new-price text, and the
			// old-price text always shows the actual price.
			viewHolder.tv_tc_newprice.setText("￥"+(mealView.getPromotionPrice()!=null?mealView.getPromotionPrice():mealView.getActualyPrice()));
			viewHolder.tv_tc_oldprice.setText("￥"+mealView.getActualyPrice());
			//得到套餐的描述
			List<MealItem> mealItems = mealView.getMealItems();
			// Joins each meal item's commodity, norms and unit names, with '+' between items and
			// nothing after the last. Example: (rice, large, bowl) and (soup, small, cup) give
			// ricelargebowl+soupsmallcup, and an empty item list gives empty text.
			StringBuffer sb = new StringBuffer();
			for(int i = 0;i<mealItems.size();i++){
				sb.append(mealItems.get(i).getCommodityName());
				sb.append(mealItems.get(i).getNormsName());
				sb.append(mealItems.get(i).getUnitName());
				if(i!=mealItems.size()-1){
					sb.append("+");
				}
			}
			viewHolder.tv_tc_description.setText(sb.toString());
			
			
			break;
		default:
			break;
		}
		
		// The four listeners differ only in how the available count is derived. Each finds its row
		// in mList through the tag at tap time, builds a SelectedDishes with count 1, and hands it
		// to doOnClickWork. Every bind installs fresh listeners, replacing those on the recycled
		// views.
		viewHolder.ll_putong2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//普通单品
				int groupPositon = (Integer) v.getTag();
				// The type is read again from the list rather than taken from getView, so the tap
				// uses the row's data as it is when tapped.
				int type = mList.get(groupPositon).getTypeId();
				String name;
				long itemId;
				long typeId;
				float oPrice;// 售价
				float cPrice;// 打折后价格
				int count = 1;
				String unit = "";
				String normsName = "";
				int effectiveNum=0;
				if(type!=501){
					//不是套餐
					CommodityView commodityView = mList.get(groupPositon).getCommodityView();
					// Unlike in getView, this is the full item list, so item 0 is the item shown
					// in the row. Commodity selections get typeId 201 and meal selections 200.
					List<CommodityItemView> commodityItemViews2 = commodityView.getCommodityItemViews();
					typeId = 201L;
					
					// The name is bare when item 0 has no norms name or is the only item, and
					// name(norm) otherwise. The empty-norms check here comes on top of the
					// single-item rule used for the row label.
					if (TextUtils.isEmpty(commodityItemViews2.get(0).getNormsName())||commodityItemViews2.size()==1) {
						name =commodityView.getName();
					} else {
						name = commodityView.getName() + "("+ commodityItemViews2.get(0).getNormsName() + ")";
					}
					 itemId = commodityItemViews2.get(0).getId();
					 oPrice = commodityItemViews2.get(0).getPrice();// 售价
					 if (commodityItemViews2.get(0).getAprice() != null) {
						 cPrice = commodityItemViews2.get(0).getAprice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
					 unit = commodityView.getUnit();
					 normsName = commodityItemViews2.get(0).getNormsName();
					 // The available count from this container is item 0's remaining amount, with
					 // no per-person limit applied.
					 effectiveNum = commodityItemViews2.get(0).getRemainAmount();
					
				}else{
					//是套餐
					MealView mealView2 = mList.get(groupPositon).getMealView();
					// For a meal tapped here, the meal's remaining amount is the available count.
					effectiveNum = mealView2.getRemainAmount();
					typeId = 200L;
					
					 name = mealView2.getName();
					 itemId = mealView2.getMealId();
					 oPrice = mealView2.getActualyPrice();// 售价
					 if (null != mealView2.getPromotionPrice()) {
						 cPrice = mealView2.getPromotionPrice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
				}
				// count is fixed at 1 per tap, and unit and normsName stay empty strings when the
				// row is a meal.
				SelectedDishes dishes = new SelectedDishes(typeId,name, itemId, oPrice, count, cPrice, unit, normsName, type);
				dishes.setEffectiveNum(effectiveNum);
				doOnClickWork(groupPositon, dishes);
			}
		});
		viewHolder.ll_taocan2.setOnClickListener(new OnClickListener() {
		
			// Same as the listener above, except that a meal's available count takes its
			// per-person limit into account.
			@Override
			public void onClick(View v) {
				int groupPositon = (Integer) v.getTag();
				int type = mList.get(groupPositon).getTypeId();
				String name;
				long itemId;
				long typeId;
				float oPrice;// 售价
				float cPrice;// 打折后价格
				int count = 1;
				String unit = "";
				String normsName = "";
				int effectiveNum = 0;
				if(type!=501){
					//不是套餐
					CommodityView commodityView = mList.get(groupPositon).getCommodityView();
					List<CommodityItemView> commodityItemViews2 = commodityView.getCommodityItemViews();
					typeId = 201L;
					
					if (TextUtils.isEmpty(commodityItemViews2.get(0).getNormsName())||commodityItemViews2.size()==1) {
						name =commodityView.getName();
					} else {
						name = commodityView.getName() + "("+ commodityItemViews2.get(0).getNormsName() + ")";
					}
					 itemId = commodityItemViews2.get(0).getId();
					 oPrice = commodityItemViews2.get(0).getPrice();// 售价
					 if (commodityItemViews2.get(0).getAprice() != null) {
						 cPrice = commodityItemViews2.get(0).getAprice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
					 unit = commodityView.getUnit();
					 normsName = commodityItemViews2.get(0).getNormsName();
					 effectiveNum = commodityItemViews2.get(0).getRemainAmount();
					
				}else{
					//是套餐，限购为0时以剩余数量为上限
					MealView mealView2 = mList.get(groupPositon).getMealView();
					// Example: perLimit 2 with 10 remaining gives 2, and perLimit 0 gives 10. A
					// non-zero limit is used as it stands, even when it exceeds the remaining
					// amount.
					if(mealView2.getPerLimit()==0){
						effectiveNum = mealView2.getRemainAmount();
					}else{
						effectiveNum = mealView2.getPerLimit();
					}
					typeId = 200L;
					
					 name = mealView2.getName();
					 itemId = mealView2.getMealId();
					 oPrice = mealView2.getActualyPrice();// 售价
					 if (null != mealView2.getPromotionPrice()) {
						 cPrice = mealView2.getPromotionPrice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
				}
				SelectedDishes dishes = new SelectedDishes(typeId,name, itemId, oPrice, count, cPrice, unit, normsName, type);
				dishes.setEffectiveNum(effectiveNum);
				doOnClickWork(groupPositon, dishes);
			}
		});
		viewHolder.ll_tejia2.setOnClickListener(new OnClickListener() {
			
			// Same commodity and meal handling as the other listeners; only the commodity's
			// available count is derived differently.
			@Override
			public void onClick(View v) {
				int groupPositon = (Integer) v.getTag();
				int type = mList.get(groupPositon).getTypeId();
				String name;
				long itemId;
				long typeId;
				float oPrice;// 售价
				float cPrice;// 打折后价格
				int count = 1;
				String unit = "";
				String normsName = "";
				int effectiveNum=0;
				if(type!=501){
					//不是套餐
					CommodityView commodityView = mList.get(groupPositon).getCommodityView();
					List<CommodityItemView> commodityItemViews2 = commodityView.getCommodityItemViews();
					typeId = 201L;
					
					if (TextUtils.isEmpty(commodityItemViews2.get(0).getNormsName())||commodityItemViews2.size()==1) {
						name =commodityView.getName();
					} else {
						name = commodityView.getName() + "("+ commodityItemViews2.get(0).getNormsName() + ")";
					}
					 itemId = commodityItemViews2.get(0).getId();
					 oPrice = commodityItemViews2.get(0).getPrice();// 售价
					 if (commodityItemViews2.get(0).getAprice() != null) {
						 cPrice = commodityItemViews2.get(0).getAprice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
					 unit = commodityView.getUnit();
					 normsName = commodityItemViews2.get(0).getNormsName();
					 // The count is based on the initial amount. A limit of 0 means the initial
					 // amount; otherwise the smaller of initial amount and limit is used. Example:
					 // initial 10 with limit 3 gives 3; initial 2 with limit 3 gives 2.
					 if(commodityItemViews2.get(0).getAperLimit()==0){
						 effectiveNum = commodityItemViews2.get(0).getAinitAmount();
					 }else{
						 if(commodityItemViews2.get(0).getAinitAmount()>=commodityItemViews2.get(0).getAperLimit()){
							 effectiveNum = commodityItemViews2.get(0).getAperLimit();
						 }else{
							 effectiveNum = commodityItemViews2.get(0).getAinitAmount();
						 }
					 }
					
				}else{
					//是套餐
					MealView mealView2 = mList.get(groupPositon).getMealView();
					// Meals tapped here use the meal's remaining amount, with no limit check.
					effectiveNum = mealView2.getRemainAmount();
					typeId = 200L;
					
					 name = mealView2.getName();
					 itemId = mealView2.getMealId();
					 oPrice = mealView2.getActualyPrice();// 售价
					 if (null != mealView2.getPromotionPrice()) {
						 cPrice = mealView2.getPromotionPrice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
				}
				SelectedDishes dishes = new SelectedDishes(typeId,name, itemId, oPrice, count, cPrice, unit, normsName, type);
				dishes.setEffectiveNum(effectiveNum);
				doOnClickWork(groupPositon, dishes);
			}
		});
		viewHolder.ll_xianliang2.setOnClickListener(new OnClickListener() {
			
			// Same as the listener above, except that the commodity's count is based on the
			// remaining amount rather than the initial one.
			@Override
			public void onClick(View v) {
				int groupPositon = (Integer) v.getTag();
				int type = mList.get(groupPositon).getTypeId();
				String name;
				long itemId;
				long typeId;
				float oPrice;// 售价
				float cPrice;// 打折后价格
				int count = 1;
				String unit = "";
				String normsName = "";
				int effectiveNum = 0;
				if(type!=501){
					//不是套餐
					CommodityView commodityView = mList.get(groupPositon).getCommodityView();
					List<CommodityItemView> commodityItemViews2 = commodityView.getCommodityItemViews();
					typeId = 201L;
					
					if (TextUtils.isEmpty(commodityItemViews2.get(0).getNormsName())||commodityItemViews2.size()==1) {
						name =commodityView.getName();
					} else {
						name = commodityView.getName() + "("+ commodityItemViews2.get(0).getNormsName() + ")";
					}
					 itemId = commodityItemViews2.get(0).getId();
					 oPrice = commodityItemViews2.get(0).getPrice();// 售价
					 if (commodityItemViews2.get(0).getAprice() != null) {
						 cPrice = commodityItemViews2.get(0).getAprice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
					 unit = commodityView.getUnit();
					 normsName = commodityItemViews2.get(0).getNormsName();
					 // With aperLimit 0 the remaining amount applies, otherwise the smaller of
					 // remaining amount and limit.
					 if(commodityItemViews2.get(0).getAperLimit()==0){
						 effectiveNum = commodityItemViews2.get(0).getAremainAmount();
					 }else{
						 // Example: 4 remaining with a limit of 5 gives 4, and 8 remaining with a
						 // limit of 5 gives 5.
						 if(commodityItemViews2.get(0).getAremainAmount()>=commodityItemViews2.get(0).getAperLimit()){
							 effectiveNum = commodityItemViews2.get(0).getAperLimit();
						 }else{
							 effectiveNum = commodityItemViews2.get(0).getAremainAmount();
						 }
					 }
					
				}else{
					//是套餐
					MealView mealView2 = mList.get(groupPositon).getMealView();
					effectiveNum = mealView2.getRemainAmount();
					typeId = 200L;
					
					 name = mealView2.getName();
					 itemId = mealView2.getMealId();
					 oPrice = mealView2.getActualyPrice();// 售价
					 if (null != mealView2.getPromotionPrice()) {
						 cPrice = mealView2.getPromotionPrice();// 打折后价格
					} else {
						 cPrice = oPrice;
					}
				}
				SelectedDishes dishes = new SelectedDishes(typeId,name, itemId, oPrice, count, cPrice, unit, normsName, type);
				dishes.setEffectiveNum(effectiveNum);
				
				doOnClickWork(groupPositon, dishes);
			}
		});
		return convertView;
	}
	
	
	
	/**
	 * Toggles the selection for one tapped row and reports it, checking in a fixed order. An id
	 * also held by ExpandableAdapter3 is removed first. Then, with no FocusChoose records, a new
	 * record is created and the dish selected. Otherwise the record for this group position
	 * chooses between deselect and select, and if no record matches, a new one is appended. Every
	 * path sends exactly one message to mHandler.
	 */
	private void doOnClickWork(int groupPositon,SelectedDishes  dishes){
		// Focus type set on every selection made here; the deselect paths leave it unset.
		int type = 1;
		//已在ExpandableAdapter3中选中则取消
		for(int i=0;i<focusIds.size();i++){
			// First, an item already held in both focusIds and ExpandableAdapter3.focusIds2 is
			// removed from both and from focusIds3 and reported as removed. This path does not
			// touch mFocus.
			if(ExpandableAdapter3.focusIds2.contains(focusIds.get(i))&&focusIds.get(i).equals(dishes.getItemId())){//判断expandAdapter中是否 有此选中项
				// focusIds.remove(i) must come last, because the two lines before it read
				// focusIds.get(i); removing by index first would shift the list and take a
				// different id out of the other two. Only the first matching id is removed, since
				// the method returns right after.
				ExpandableAdapter3.focusIds2.remove(focusIds.get(i));
				focusIds3.remove(focusIds.get(i));
				focusIds.remove(i);
				
				//发送handler
				dishes.setNum(0);
				Message msg =Message.obtain();
				msg.what=2;
				msg.obj= dishes;
				mHandler.sendMessage(msg);
				return;
			}
			
		}
		// Reached only when the dish's id was not held by both focusIds and
		// ExpandableAdapter3.focusIds2.
		if(mFocus.size()>0){
		for(int i=0;i<mFocus.size();i++){
			// The first record with this group position decides the outcome.
			if(mFocus.get(i).getGroupPosition()==groupPositon){
				// Deselection happens only when the record is chosen and focusIds3 holds the id. A
				// chosen record whose id is missing from focusIds3, or an unchosen record, falls
				// through to select.
				if(mFocus.get(i).isChoose()&&focusIds3.contains(dishes.getItemId())){
					//取消
					focusIds.remove(dishes.getItemId());
					// The id leaves both shared lists, the record is marked unchosen, and the dish
					// goes out with num 0 as message 2.
					focusIds3.remove(dishes.getItemId());
					//发送handler
					dishes.setNum(0);
					mFocus.get(i).setChoose(false);
					Message msg =Message.obtain();
					msg.what=2;
					msg.obj=dishes;
					mHandler.sendMessage(msg);
				
					LogUtil.d("wl", "----取消111111----");
					return;
				}else{
					//选中
					focusIds.add(dishes.getItemId());
					// The existing record is reused and marked chosen, then attached to the dish
					// with focus type 1 and sent as message 1.
					focusIds3.add(dishes.getItemId());
				
					mFocus.get(i).setChoose(true);
					//添加到list中
					dishes.setFocusChoose(mFocus.get(i));
					dishes.setFocusType(type);
					//发送handler
					Message msg =Message.obtain();
					msg.what=1;
					msg.obj=dishes;
					mHandler.sendMessage(msg);
					LogUtil.d("wl", "----选中111111----");
					return;
				}
			}
			// A record for another group matters only at the last index. Reaching the end with no
			// match appends a new chosen record for this group with an empty index list, then
			// selects the dish.
			if(mFocus.get(i).getGroupPosition()!=groupPositon){
				if(i==mFocus.size()-1){
					//选中
					focusIds.add(dishes.getItemId());
					focusIds3.add(dishes.getItemId());
					FocusChoose focus = new FocusChoose();
					List<Integer> indexs = new ArrayList<Integer>();
					focus.setGroupPosition(groupPositon);
					focus.setChoose(true);
					focus.setIndexs(indexs);
					mFocus.add(focus);
					//添加到list中
					dishes.setFocusChoose(focus);
					dishes.setFocusType(type);
					//发送handler
					Message msg =Message.obtain();
					msg.what=1;
					msg.obj=dishes;
					mHandler.sendMessage(msg);
					LogUtil.d("wl", "----选中333333----"+(mFocus.get(i).getGroupPosition()==groupPositon)+"");
					return;
				}
			}
		}
		}else{
		//选中
		focusIds.add(dishes.getItemId());
		// With no records at all, the first tap on any row creates the list's first record. It
		// follows the same steps as the append at the end of the loop above.
		focusIds3.add(dishes.getItemId());
		FocusChoose focus = new FocusChoose();
		List<Integer> indexs = new ArrayList<Integer>();
		focus.setGroupPosition(groupPositon);
		focus.setChoose(true);
		focus.setIndexs(indexs);
		mFocus.add(focus);
		//添加到list中
		dishes.setFocusChoose(focus);
		dishes.setFocusType(type);
		//发送handler
		Message msg =Message.obtain();
		msg.what=1;
		msg.obj=dishes;
		mHandler.sendMessage(msg);
		LogUtil.d("wl", "----选中222222----");
		}
	}
	
	/**
	 * Caches the views of one inflated row. A single holder carries the views of all four
	 * sections, because the row layout holds them all and getView only toggles which one shows.
	 */
	static class ViewHolder {
		ImageView iv_pt_image;
		ImageView iv_xl_image;
		ImageView iv_tj_image;
		ImageView iv_tc_image;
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
		
		TextView tv_tc_name;
		TextView tv_tc_tag;
		TextView tv_tc_newprice;
		TextView tv_tc_oldprice;
		TextView tv_tc_description;
		
		/**
		 * Section roots, of which getView makes one visible per row.
		 */
		LinearLayout ll_tejia;
		LinearLayout ll_xianliang;
		LinearLayout ll_putong;
		LinearLayout ll_taocan;
		
		/**
		 * The tappable containers. They carry the red or grey background and the position tag that
		 * the click listeners read.
		 */
		LinearLayout ll_tejia2;
		LinearLayout ll_xianliang2;
		LinearLayout ll_putong2;
		LinearLayout ll_taocan2;
		/**
		 * Nested lists for a commodity's items after the first. Meal rows never fill them.
		 */
		ListView lv_putong;
		ListView lv_tejia;
		ListView lv_xianliang;
		
		
	}
	
	
	/**
	 * Shows the given items in the nested list through a fresh ListNormsAdapter. The adapter
	 * receives the commodity name and unit, the type, the value 2, the shared FocusChoose list,
	 * the handler, and a map whose key "1" holds the row position. Null or empty items hide the
	 * list. Creating the adapter on every bind means a recycled row never keeps the items of the
	 * row it showed before.
	 */
	private void loadNormsView(ListView mlistView, List<CommodityItemView> commodityItemViews, CommodityView commodityView,int position,int type){

		if(commodityItemViews != null&&commodityItemViews.size()>0) {
			mlistView.setVisibility(View.VISIBLE);
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("1", position);
			ListNormsAdapter  adapter = new ListNormsAdapter(commodityItemViews, commodityView.getName(), type, commodityView.getUnit(), 2,mFocus, map, mContext, mHandler);
			mlistView.setAdapter(adapter);
			Utility.setListViewHeightBasedOnChildren(mlistView);
		}else{
			mlistView.setVisibility(View.GONE);	
		}
	
		} 
}
