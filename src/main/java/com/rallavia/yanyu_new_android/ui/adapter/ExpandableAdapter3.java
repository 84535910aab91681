/*
 * Drives a two-level expandable list of dish categories and their dishes, where each category's
 * typeId picks both the child card layout and the key under which that category's dishes are
 * stored. Children come from childArray as a List of CommodityView, or of MealView for type 501,
 * kept in the first map of the group's list. getChildView binds one card, colours its tap panel
 * red or grey from the selection state, and adds a nested spec list through loadNormsView for
 * commodity cards. A tap on a panel turns the dish into a SelectedDishes and hands it to
 * doOnClickWork, which flips the selection across mFocus, the static focusIds2 and
 * ListSearchDishesAdapter3's static id lists, then reports to mHandler. That static state outlives
 * any one adapter and is read again each time a card is bound.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Type ids handled by getChildrenCount and getChildView are 100, 200, 300, 400 and 500 for
 * commodities and 501 for meals; any other id yields zero children, and a card bound with it keeps
 * whatever section visibility the recycled row had.
 */
public class ExpandableAdapter3 extends BaseExpandableListAdapter {


	/**
	 * Static, so every instance sees one shared list of item ids selected through doOnClickWork;
	 * it is written together with ListSearchDishesAdapter3.focusIds in that method.
	 */
	static public List<Long> focusIds2 = new ArrayList<Long>();
	private ImageLoader mImageLoader;
	/**
	 * One entry per group; getGroupCount is its size, and each entry's getTypeId is reused as the
	 * map key into childArray.
	 */
	private List<CommodityCategory> groupArray;
	/**
	 * Parallel to groupArray: for group g only the map at index 0 of childArray.get(g) is read by
	 * getChildrenCount, getChildView and the click handlers, and its value under the group's
	 * typeId is cast to List<CommodityView>, or List<MealView> for 501. Example: group 2 with
	 * typeId 400 reads childArray.get(2).get(0).get(400).
	 */
	private List<List<Map<Integer, Object>>> childArray;
	/**
	 * Selection records keyed by group and child position rather than by item id; doOnClickWork
	 * appends to this list and flips isChoose, and loadNormsView passes the same list to each
	 * ListNormsAdapter.
	 */
	private List<FocusChoose> mFocus;
	private Context mContext;
	/**
	 * Receives the Message objects that doOnClickWork posts, and is also passed on to each
	 * ListNormsAdapter.
	 */
	private Handler mHandler;
	/**
	 * Built only by the five-argument constructor; displayImage in getChildView is given whatever
	 * this field holds.
	 */
	DisplayImageOptions options;
	int id = 0;
	boolean isPtOnClick = false;
	boolean isTjOnClick = false;
	boolean isXlOnClick = false;
	boolean isTcOnClick = false;
	boolean isUncheck = false;
	Activity activity;

	/**
	 * Sets only the activity and the shared ImageLoader; group and child data, context, handler
	 * and mFocus stay unset.
	 */
	public ExpandableAdapter3(Activity activity) {
		this.activity = activity;
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Leaves mFocus and options unset; the five-argument constructor is the one that fills both,
	 * and getChildView reads mFocus on every call.
	 */
	public ExpandableAdapter3(Context mContext,
			List<CommodityCategory> groupArray,
			List<List<Map<Integer, Object>>> childArray, Handler mHandler) {
		super();

		this.mContext = mContext;
		this.groupArray = groupArray;
		this.childArray = childArray;
		this.mHandler = mHandler;
		mImageLoader = ImageLoader.getInstance();
	}
	
	/**
	 * The focus list is kept by reference, so records added or flipped by doOnClickWork are
	 * visible in the caller's list as well.
	 */
	public ExpandableAdapter3(Context mContext,
			List<CommodityCategory> groupArray,
			List<List<Map<Integer, Object>>> childArray, List<FocusChoose> focus,Handler mHandler) {
		super();

		this.mContext = mContext;
		this.groupArray = groupArray;
		this.childArray = childArray;
		this.mHandler = mHandler;
		this.mFocus = focus;
		mImageLoader = ImageLoader.getInstance();
		// One placeholder drawable serves while loading, for an empty URL and on failure;
		// resetViewBeforeLoading clears a recycled ImageView before the new image arrives, RGB_565
		// stores two bytes per pixel, and images fade in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.hssd_fxct_ctxq_zwt)
				.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
				.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A position equal to the group count returns null instead of throwing, the same guard
		// that getGroup and getChildrenCount use.
		if (groupPosition == groupArray.size()) {
			return null;
		}
		return childArray.get(groupPosition).get(childPosition);

	}

	/**
	 * Ids are plain positions, in line with hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Returns the size of the group's dish list; the six known types read the same map entry and
	 * differ only in the element type of the cast, which does not change the size. Example: a type
	 * 300 group whose list holds 4 CommodityViews reports 4, an unknown type reports 0, and a
	 * position equal to the group count reports 0 without touching childArray.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if (groupPosition == groupArray.size()) {
			return 0;
		} else {
			switch (groupArray.get(groupPosition).getTypeId()) {
			case 100:
				List<CommodityView> listJis100 = (List<CommodityView>) this.childArray
						.get(groupPosition)
						.get(0)
						.get(groupArray.get(groupPosition).getTypeId());
				count = listJis100.size();
				break;

			case 200:
				List<CommodityView> listJis200 = (List<CommodityView>) this.childArray
						.get(groupPosition)
						.get(0)
						.get(groupArray.get(groupPosition).getTypeId());
				count = listJis200.size();
				break;

			case 300:
				List<CommodityView> listJis300 = (List<CommodityView>) this.childArray
						.get(groupPosition)
						.get(0)
						.get(groupArray.get(groupPosition).getTypeId());
				count = listJis300.size();

				break;

			case 400:
				List<CommodityView> listJis400 = (List<CommodityView>) this.childArray
						.get(groupPosition)
						.get(0)
						.get(groupArray.get(groupPosition).getTypeId());
				count = listJis400.size();

				break;

			case 500:
				List<CommodityView> listJis500 = (List<CommodityView>) this.childArray
						.get(groupPosition)
						.get(0)
						.get(groupArray.get(groupPosition).getTypeId());
				count = listJis500.size();

				break;
			case 501:
				List<MealView> listJis501 = (List<MealView>) this.childArray.get(groupPosition)
						.get(0).get(groupArray.get(groupPosition).getTypeId());
				count = listJis501.size();

				break;

			default:
				break;
			}
			LogUtil.d("wl","每类菜品数量："+count);
			return count;
		}
	}

	/**
	 * Binds one dish card: resolves its views, paints the tap panel, fills the section that
	 * matches the group's type and installs fresh click listeners on the four tap panels. It reads
	 * mFocus unconditionally and, for commodity types, needs each CommodityView to have at least
	 * one item view.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// Views are looked up once per inflated row and cached in the ViewHolder tag; recycled
		// rows skip every findViewById call.
		if (convertView == null) {
			mViewHolder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dishes_list_item3, null);

			mViewHolder.iv_pt_image = (ImageView) convertView
					.findViewById(R.id.iv_pt_image);

			mViewHolder.iv_xl_image = (ImageView) convertView
					.findViewById(R.id.iv_xl_image);

			mViewHolder.iv_tj_image = (ImageView) convertView
					.findViewById(R.id.iv_tj_image);
			mViewHolder.iv_tc_image = (ImageView) convertView
					.findViewById(R.id.iv_tc_image);

			mViewHolder.ll_tejia2 = (LinearLayout) convertView
					.findViewById(R.id.ll_tejia2);

			mViewHolder.ll_xianliang2 = (LinearLayout) convertView
					.findViewById(R.id.ll_xianliang2);

			mViewHolder.ll_putong2 = (LinearLayout) convertView
					.findViewById(R.id.ll_putong2);
			mViewHolder.ll_taocan2 = (LinearLayout) convertView
					.findViewById(R.id.ll_taocan2);

			mViewHolder.ll_tejia = (LinearLayout) convertView
					.findViewById(R.id.ll_tejia);

			mViewHolder.ll_xianliang = (LinearLayout) convertView
					.findViewById(R.id.ll_xianliang);

			mViewHolder.ll_putong = (LinearLayout) convertView
					.findViewById(R.id.ll_putong);
			mViewHolder.ll_taocan = (LinearLayout) convertView
					.findViewById(R.id.ll_taocan);

			mViewHolder.tv_tj_name = (TextView) convertView
					.findViewById(R.id.tv_tj_name);

			mViewHolder.tv_tj_newprice = (TextView) convertView
					.findViewById(R.id.tv_tj_newprice);
			mViewHolder.tv_tj_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tj_oldprice);
			mViewHolder.tv_tj_time = (TextView) convertView
					.findViewById(R.id.tv_tj_time);
			// setFlags replaces the paint's whole flag set with the strike-through flag alone;
			// setting it once at inflation is enough because the paint stays with the recycled
			// TextView.
			mViewHolder.tv_tj_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			mViewHolder.tv_xl_name = (TextView) convertView
					.findViewById(R.id.tv_xl_name);

			mViewHolder.tv_xl_newprice = (TextView) convertView
					.findViewById(R.id.tv_xl_newprice);
			mViewHolder.tv_xl_oldprice = (TextView) convertView
					.findViewById(R.id.tv_xl_oldprice);
			mViewHolder.tv_xl_stock = (TextView) convertView
					.findViewById(R.id.tv_xl_stock);
			mViewHolder.tv_xl_sold = (TextView) convertView
					.findViewById(R.id.tv_xl_sold);
			mViewHolder.tv_xl_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			mViewHolder.tv_pt_name = (TextView) convertView
					.findViewById(R.id.tv_pt_name);

			mViewHolder.tv_pt_newprice = (TextView) convertView
					.findViewById(R.id.tv_pt_newprice);
			mViewHolder.tv_pt_oldprice = (TextView) convertView
					.findViewById(R.id.tv_pt_oldprice);
			mViewHolder.tv_pt_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			mViewHolder.tv_tc_name = (TextView) convertView
					.findViewById(R.id.tv_tc_name);

			mViewHolder.tv_tc_newprice = (TextView) convertView
					.findViewById(R.id.tv_tc_newprice);
			mViewHolder.tv_tc_oldprice = (TextView) convertView
					.findViewById(R.id.tv_tc_oldprice);
			mViewHolder.tv_tc_description = (TextView) convertView
					.findViewById(R.id.tv_tc_description);
			mViewHolder.tv_tc_oldprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			mViewHolder.lv_putong = (ListView) convertView
					.findViewById(R.id.lv_putong);
			mViewHolder.lv_tejia = (ListView) convertView
					.findViewById(R.id.lv_tejia);
			mViewHolder.lv_xianliang = (ListView) convertView
					.findViewById(R.id.lv_xianliang);
			convertView.setTag(mViewHolder);

		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		// First colour pass, from mFocus: a record matching this group and child that is chosen
		// paints the type's panel red and ends the loop, while each other record met before it
		// paints that same panel grey. Panels by type: 100 uses ll_tejia2, 200, 300 and 500 share
		// ll_putong2, 400 uses ll_xianliang2 and 501 uses ll_taocan2.
		int type = groupArray.get(groupPosition).getTypeId();
		if(mFocus.size()>0){
			for(int i=0;i<mFocus.size();i++){
				if(mFocus.get(i).getGroupPosition()==groupPosition
						&&mFocus.get(i).getChildPosition()==childPosition
						&&mFocus.get(i).isChoose()){
					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					default:
						break;
					}
					break;
				}else{
					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					default:
						break;
					}
					
				}
				
			}
		
		}else{
			
			// With no focus records at all, all four panels are reset to grey so a recycled row
			// does not carry over a red panel.
			mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);	
			
		}
		
		// An empty ListSearchDishesAdapter3.focusIds overrides the mFocus pass and greys all four
		// panels, including one just painted red.
		if(ListSearchDishesAdapter3.focusIds.size()<1){
			
			mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
			
		}



		// Positions travel on each panel's tag under keys "1" for the group and "2" for the child;
		// the click handlers read them back from the clicked view, and the tag is rewritten on
		// every bind so a recycled row reports its current position.
		final Map<String, Integer> posMap = new HashMap<String, Integer>();
		posMap.put("1", groupPosition);
		posMap.put("2", childPosition);

		mViewHolder.ll_putong2.setTag(posMap);
		mViewHolder.ll_tejia2.setTag(posMap);
		mViewHolder.ll_xianliang2.setTag(posMap);
		mViewHolder.ll_taocan2.setTag(posMap);

		CommodityView jisVO = null;
		MealView daoliao = null;
		List<CommodityView> listJis;
		List<CommodityItemView> itemlist = null;
		// itemlist2 ends up as every item view after the first: the first is shown in the card
		// itself and the rest feed the nested spec list. remove(0) needs at least one item; a
		// single-item dish leaves itemlist2 empty, which hides the nested list.
		List<CommodityItemView> itemlist2 = new ArrayList<CommodityItemView>();
		if (type != 501) {
			listJis = (List<CommodityView>) this.childArray.get(groupPosition).get(0).get(type);
			jisVO = listJis.get(childPosition);
			itemlist = jisVO.getCommodityItemViews();
			itemlist2.clear();
			itemlist2.addAll(itemlist);
			itemlist2.remove(0);
			// Second colour pass, keyed by the first item's id. Each non-matching id repaints the
			// same panel grey and a match paints it red and stops, so whenever focusIds is
			// non-empty the panel's final colour depends only on whether it holds that id.
			// Example: focusIds [7, 9] and first item id 9 give grey at i=0, then red at i=1.
			for (int i = 0; i < ListSearchDishesAdapter3.focusIds.size(); i++) {

				if (ListSearchDishesAdapter3.focusIds.get(i).equals(
						itemlist.get(0).getId())) {

					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					default:
						break;
					}
					break;
				} else {
					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					default:
						break;
					}

				}
			}

		} else {
			// Meals are matched by getMealId against the same focusIds list, with the same repaint
			// rule as the commodity pass.
			List<MealView> listDao = (List<MealView>) this.childArray.get(groupPosition).get(0)
					.get(type);
			daoliao = listDao.get(childPosition);
			for (int i = 0; i < ListSearchDishesAdapter3.focusIds.size(); i++) {

				if (ListSearchDishesAdapter3.focusIds.get(i).equals(
						daoliao.getMealId())) {
					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_red_bg);
						break;

					default:
						break;
					}
					break;

				} else {
					switch (type) {
					case 100:
						mViewHolder.ll_tejia2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 200:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 300:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 400:
						mViewHolder.ll_xianliang2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					case 500:
						mViewHolder.ll_putong2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;
					case 501:
						mViewHolder.ll_taocan2.setBackgroundResource(R.drawable.hssd_dishes_grey_bg);
						break;

					default:
						break;
					}

				}

			}
		}

		// For each known type one of the four sections is shown and the rest hidden; 200, 300 and
		// 500 share the plain section and differ only in whether the old price is visible.
		switch (type) {
		case 100:
			float aprice;

			mViewHolder.ll_putong.setVisibility(View.GONE);
			mViewHolder.ll_xianliang.setVisibility(View.GONE);
			mViewHolder.ll_tejia.setVisibility(View.VISIBLE);
			mViewHolder.ll_taocan.setVisibility(View.GONE);

			// The image URL is the file host plus the stored path and a fixed 1100 by 1100 size
			// query; an empty or null path hides the image rather than showing the placeholder.
			if (!TextUtils.isEmpty(jisVO.getPath())) {
				String urlString = "http://files.dishapp.example/" + jisVO.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_tj_image,
						options);
				mViewHolder.iv_tj_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_tj_image.setVisibility(View.GONE);
			}
			// The active price falls back to the list price when getAprice is null, and then both
			// price lines show the same amount.
			float pricete = itemlist.get(0).getPrice();
			if (itemlist.get(0).getAprice() != null) {
				aprice = itemlist.get(0).getAprice();
			} else {
				aprice = pricete;
			}

			// twoDateDistance2 returns a string array; its first three entries are appended with
			// 天, 小时 and 分钟 respectively, each only when not "0", then 后结束 is added, while a null
			// array selects 已结束. Example: {"2","0","15"} gives 2天15分钟后结束, and all three "0" leave
			// just 后结束.
			StringBuffer time = new StringBuffer();
			String[] times = DateTool.twoDateDistance2(new Date(), itemlist
					.get(0).getActiveEndTime());
			if (times != null) {
				if (!times[0].equals("0")) {
					time.append(times[0]);
					time.append("天");
				}
				if (!times[1].equals("0")) {
					time.append(times[1]);
					time.append("小时");
				}
				if (!times[2].equals("0")) {
					time.append(times[2]);
					time.append("分钟");
				}
				time.append("后结束");
			} else {
				time.append("已结束");
			}

			mViewHolder.tv_tj_time.setText("活动时间：" + time.toString());
			mViewHolder.tv_tj_newprice.setText("￥" + aprice);
			mViewHolder.tv_tj_oldprice.setText("￥" + pricete);
			// The spec name is added in parentheses only when the dish has more than one item
			// view. Example: name Noodles with two items whose first spec is Large shows
			// Noodles(Large); a single-item dish shows its bare name.
			if (itemlist.size() > 1) {
				mViewHolder.tv_tj_name
						.setText(jisVO.getName()
								+ "("
								+ itemlist.get(0).getNormsName()
								+ ")");
			} else {
				mViewHolder.tv_tj_name.setText(jisVO.getName());
			}
		

			// Receives itemlist2, so the nested list holds only the second and later item views.
			loadNormsView(mViewHolder.lv_tejia, itemlist2, jisVO,groupPosition, childPosition, type);

			break;

		case 200:
			mViewHolder.ll_putong.setVisibility(View.VISIBLE);
			mViewHolder.ll_xianliang.setVisibility(View.GONE);
			mViewHolder.ll_tejia.setVisibility(View.GONE);
			mViewHolder.ll_taocan.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(jisVO.getPath())) {
				String urlString = "http://files.dishapp.example/" + jisVO.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_pt_image,
						options);
				mViewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_pt_image.setVisibility(View.GONE);
			}

			// Types 200 and 300 show the list price on both price lines without any discount
			// lookup, and the old price stays visible.
			float pricept = itemlist.get(0).getPrice();
			float apricept = pricept;
			mViewHolder.tv_pt_newprice.setText("￥" + apricept);
			mViewHolder.tv_pt_oldprice.setText("￥" + pricept);
			mViewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			if (itemlist.size() > 1) {
				mViewHolder.tv_pt_name
						.setText(jisVO.getName()
								+ "("
								+ itemlist.get(0).getNormsName()
								+ ")");
			} else {
				mViewHolder.tv_pt_name.setText(jisVO.getName());
			}

			loadNormsView(mViewHolder.lv_putong, itemlist2,jisVO, groupPosition, childPosition, type);

			break;

		case 300:
			mViewHolder.ll_putong.setVisibility(View.VISIBLE);
			mViewHolder.ll_xianliang.setVisibility(View.GONE);
			mViewHolder.ll_tejia.setVisibility(View.GONE);
			mViewHolder.ll_taocan.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(jisVO.getPath())) {
				String urlString = "http://files.dishapp.example/" + jisVO.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_pt_image,
						options);
				mViewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_pt_image.setVisibility(View.GONE);
			}

			float priceptwx = itemlist.get(0).getPrice();
			float apricept2 = priceptwx;
			mViewHolder.tv_pt_newprice.setText("￥" + apricept2);
			mViewHolder.tv_pt_oldprice.setText("￥" + priceptwx);
			mViewHolder.tv_pt_oldprice.setVisibility(View.VISIBLE);
			if (itemlist.size() > 1) {
				mViewHolder.tv_pt_name
						.setText(jisVO.getName()
								+ "("
								+ itemlist.get(0).getNormsName()
								+ ")");
			} else {
				mViewHolder.tv_pt_name.setText(jisVO.getName());
			}

			loadNormsView(mViewHolder.lv_putong, itemlist2, jisVO,groupPosition, childPosition, type);

			break;
		case 400:
			mViewHolder.ll_putong.setVisibility(View.GONE);
			mViewHolder.ll_xianliang.setVisibility(View.VISIBLE);
			mViewHolder.ll_tejia.setVisibility(View.GONE);
			mViewHolder.ll_taocan.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(jisVO.getPath())) {
				String urlString = "http://files.dishapp.example/" + jisVO.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_xl_image,
						options);
				mViewHolder.iv_xl_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_xl_image.setVisibility(View.GONE);
			}

			// aprice is declared under case 100, but a switch body is one scope, so case 400 can
			// assign it here before reading it.
			float pricexl =itemlist.get(0).getPrice();
			if (itemlist.get(0).getAprice() != null) {
				aprice = itemlist.get(0).getAprice();
			} else {
				aprice = pricexl;
			}
			mViewHolder.tv_xl_newprice.setText("￥" + aprice);
			mViewHolder.tv_xl_oldprice.setText("￥" + pricexl);
			// Stock shows the initial activity amount plus the unit, and the sold count is the
			// initial amount minus the remaining one. Example: 50 initial and 12 remaining gives
			// 已售38 followed by the unit.
			mViewHolder.tv_xl_stock.setText(itemlist.get(0).getAinitAmount()+jisVO.getUnit());
			mViewHolder.tv_xl_sold
					.setText("已售"
							+ (itemlist.get(0).getAinitAmount() - itemlist
									.get(0).getAremainAmount()) + jisVO.getUnit());
			
			if (itemlist.size() > 1) {
				mViewHolder.tv_xl_name.setText(jisVO.getName()+"("+itemlist.get(0).getNormsName()+")");
			} else {
				mViewHolder.tv_xl_name.setText(jisVO.getName());
			}
			
			
			loadNormsView(mViewHolder.lv_xianliang, itemlist2, jisVO,groupPosition, childPosition, type);

			break;
		case 500:
			mViewHolder.ll_putong.setVisibility(View.VISIBLE);
			mViewHolder.ll_xianliang.setVisibility(View.GONE);
			mViewHolder.ll_tejia.setVisibility(View.GONE);
			mViewHolder.ll_taocan.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(jisVO.getPath())) {
				String urlString = "http://files.dishapp.example/" + jisVO.getPath()
						+ "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_pt_image,
						options);
				mViewHolder.iv_pt_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_pt_image.setVisibility(View.GONE);
			}

			float pricesm = itemlist.get(0).getPrice();
			float apricesm = pricesm;
			mViewHolder.tv_pt_newprice.setText("￥" + apricesm);
			mViewHolder.tv_pt_oldprice.setText("￥" + pricesm);
			// Type 500 differs from 200 and 300 only in this line: the struck-through old price is
			// hidden.
			mViewHolder.tv_pt_oldprice.setVisibility(View.GONE);
			if (itemlist.size() > 1) {
				mViewHolder.tv_pt_name
						.setText(jisVO.getName()
								+ "("
								+ itemlist.get(0).getNormsName()
								+ ")");
			} else {
				mViewHolder.tv_pt_name.setText(jisVO.getName());
			}

			loadNormsView(mViewHolder.lv_putong, itemlist2, jisVO,groupPosition, childPosition, type);

			break;
		case 501:
			mViewHolder.ll_putong.setVisibility(View.GONE);
			mViewHolder.ll_xianliang.setVisibility(View.GONE);
			mViewHolder.ll_tejia.setVisibility(View.GONE);
			mViewHolder.ll_taocan.setVisibility(View.VISIBLE);
	
			// Meal cards take their image from getPicture rather than a path, with the same host
			// and size query.
			if (!TextUtils.isEmpty(daoliao.getPicture())) {
				String urlString = "http://files.dishapp.example/"
						+ daoliao.getPicture() + "?h=1100&w=1100";
				mImageLoader.displayImage(urlString, mViewHolder.iv_tc_image,
						options);
				mViewHolder.iv_tc_image.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.iv_tc_image.setVisibility(View.GONE);
			}

			mViewHolder.tv_tc_name.setText(daoliao.getName());
			// The promotion price is shown when present, otherwise the actual price; the old price
			// line shows the actual price either way.
			mViewHolder.tv_tc_newprice.setText("￥"
					+ (daoliao.getPromotionPrice() != null ? daoliao.getPromotionPrice() : daoliao.getActualyPrice()));
			mViewHolder.tv_tc_oldprice.setText("￥"
					+ daoliao.getActualyPrice());
			List<MealItem> listItems = daoliao.getMealItems();
			// The description joins the meal's item names with "+" and no trailing separator.
			// Example: Rice, Soup and Tea give Rice+Soup+Tea; an empty item list gives empty text.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < listItems.size(); i++) {

				sb.append(listItems.get(i).getCommodityName());
				if (i != listItems.size() - 1) {
					sb.append("+");
				}
			}
			mViewHolder.tv_tc_description.setText(sb.toString());
			break;

		default:
			break;
		}

		

		
		// Each panel's listener rebuilds the dish from the tag's positions with saleNum 1 and
		// groupDishes 201 for a commodity or 200 for a meal, then calls doOnClickWork. This
		// plain-panel listener uses the list price as the active price and the first item's
		// remaining amount as the effective count.
		mViewHolder.ll_putong2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				@SuppressWarnings("unchecked")
				Map<String, Integer> mapTag = (Map<String, Integer>) v.getTag();
				int groupPosition = mapTag.get("1");
				int childPosition = mapTag.get("2");
				LogUtil.d("wl", "选中菜品："+groupPosition+"--"+childPosition);
				String name = "";
				float price = 0.0f;
				float aprice = 0.0f;
				String unit = "";
				String typeName = "";
				long itemId = 0;
				long groupDishes = 201;
				int saleNum = 1;
				int effectiveNum = 0;

				int type = groupArray.get(groupPosition).getTypeId();


				CommodityView jisVO;
				MealView daoliao;
				if (type != 501) {
					@SuppressWarnings("unchecked")
					List<CommodityView> listJis = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					jisVO = listJis.get(childPosition);
					List<CommodityItemView> itemlist = jisVO
							.getCommodityItemViews();

					// The chosen name also omits the parentheses when the first spec name is
					// empty, not only when there is a single item view.
					if (TextUtils.isEmpty(itemlist.get(0).getNormsName())
							|| itemlist.size() <= 1) {
						name = jisVO.getName();
					} else {
						name = jisVO.getName() + "("
								+ itemlist.get(0).getNormsName() + ")";
					}

					itemId = itemlist.get(0).getId();

					price = itemlist.get(0).getPrice();
					aprice = price;
					unit = jisVO.getUnit();
					typeName = itemlist.get(0).getNormsName();
					effectiveNum = itemlist.get(0).getRemainAmount();
					groupDishes = 201;

				} else {
					@SuppressWarnings("unchecked")
					List<MealView> list = (List<MealView>) childArray.get(groupPosition).get(0).get(type);
					daoliao = list.get(0);
					effectiveNum = daoliao.getRemainAmount();
					groupDishes = 200;
					name = daoliao.getName();
					itemId = daoliao.getMealId();
					price = daoliao.getActualyPrice();

					if (daoliao.getPromotionPrice() != null) {
						aprice = daoliao.getPromotionPrice();
					} else {
						aprice = price;
					}

				}

				SelectedDishes selectedDishes = new SelectedDishes(
						groupDishes, name, itemId, price, saleNum, aprice,
						unit, typeName, type);
				selectedDishes.setEffectiveNum(effectiveNum);
				
				doOnClickWork(groupPosition, childPosition,selectedDishes);

			}
		});
		// The special-price panel takes its active price from getAprice, falling back to the list
		// price when that is null.
		mViewHolder.ll_tejia2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				@SuppressWarnings("unchecked")
				Map<String, Integer> mapTag = (Map<String, Integer>) v.getTag();
				int groupPosition = mapTag.get("1");
				int childPosition = mapTag.get("2");
				String name = "";
				float price = 0.0f;
				float aprice = 0.0f;
				String unit = "";
				String typeName = "";
				long itemId = 0;
				long groupDishes = 201;
				int saleNum = 1;
				int effectiveNum = 0;

				int type = groupArray.get(groupPosition).getTypeId();

				CommodityView jisVO;
				MealView daoliao;
				if (type != 501) {
					@SuppressWarnings("unchecked")
					List<CommodityView> listJis = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					jisVO = listJis.get(childPosition);
					List<CommodityItemView> itemlist = jisVO
							.getCommodityItemViews();

					if (TextUtils.isEmpty(itemlist.get(0).getNormsName())
							|| itemlist.size() <= 1) {
						name = jisVO.getName();
					} else {
						name = jisVO.getName() + "("
								+ itemlist.get(0).getNormsName() + ")";
					}

					itemId = itemlist.get(0).getId();
					price = itemlist.get(0).getPrice();
					if (itemlist.get(0).getAprice() != null) {
						aprice = itemlist.get(0).getAprice();
					} else {
						aprice = price;
					}
					unit = jisVO.getUnit();
					typeName = itemlist.get(0).getNormsName();
					effectiveNum = itemlist.get(0).getRemainAmount();
					groupDishes = 201;

				} else {
					@SuppressWarnings("unchecked")
					List<MealView> list = (List<MealView>) childArray
							.get(groupPosition).get(0).get(type);
					daoliao = list.get(0);
					// For a meal the effective count is the per-person limit, or the remaining
					// amount when that limit is 0.
					if (daoliao.getPerLimit() == 0) {
						effectiveNum = daoliao.getRemainAmount();
					} else {
						effectiveNum = daoliao.getPerLimit();
					}
					groupDishes = 200;
					name = daoliao.getName();
					itemId = daoliao.getMealId();
					price = daoliao.getActualyPrice();
					if (daoliao.getPromotionPrice() != null) {
						aprice = daoliao.getPromotionPrice();
					} else {
						aprice = price;
					}

				}

				SelectedDishes selectedDishes = new SelectedDishes(
						groupDishes, name, itemId, price, saleNum, aprice,
						unit, typeName, type);
				selectedDishes.setEffectiveNum(effectiveNum);
				

				doOnClickWork(groupPosition, childPosition,selectedDishes);

			}
		});
		// The set-meal panel is the one whose meal branch takes the meal at childPosition; its
		// commodity branch derives the effective count from the initial activity amount.
		mViewHolder.ll_taocan2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				@SuppressWarnings("unchecked")
				Map<String, Integer> mapTag = (Map<String, Integer>) v.getTag();
				int groupPosition = mapTag.get("1");
				int childPosition = mapTag.get("2");
				String name = "";
				float price = 0.0f;
				float aprice = 0.0f;
				String unit = "";
				String typeName = "";
				long itemId = 0;
				long groupDishes = 201;
				int saleNum = 1;
				int effectiveNum = 0;

				int type = groupArray.get(groupPosition).getTypeId();

				CommodityView jisVO;
				MealView daoliao;

				if (type != 501) {
					@SuppressWarnings("unchecked")
					List<CommodityView> listJis = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					jisVO = listJis.get(childPosition);
					List<CommodityItemView> itemlist = jisVO
							.getCommodityItemViews();

					if (TextUtils.isEmpty(itemlist.get(0).getNormsName())
							|| itemlist.size() <= 1) {
						name = jisVO.getName();
					} else {
						name = jisVO.getName() + "("
								+ itemlist.get(0).getNormsName() + ")";
					}

					itemId = itemlist.get(0).getId();
					price = itemlist.get(0).getPrice();
					if (itemlist.get(0).getAprice() != null) {
						aprice = itemlist.get(0).getAprice();
					} else {
						aprice = price;
					}
					unit = jisVO.getUnit();
					typeName = itemlist.get(0).getNormsName();
					// The initial activity amount is capped by the per-person limit, where a limit
					// of 0 means no cap. Example: initial 10 with limit 3 gives 3, initial 2 with
					// limit 3 gives 2, and limit 0 gives the initial amount.
					if (itemlist.get(0).getAperLimit() == 0) {
						effectiveNum = itemlist.get(0).getAinitAmount();
					} else {
						if (itemlist.get(0).getAinitAmount() >= itemlist.get(0)
								.getAperLimit()) {
							effectiveNum = itemlist.get(0).getAperLimit();
						} else {
							effectiveNum = itemlist.get(0).getAinitAmount();
						}

					}
					groupDishes = 201;

				} else {
					@SuppressWarnings("unchecked")
					List<MealView> list = (List<MealView>) childArray
							.get(groupPosition).get(0).get(type);
					daoliao = list.get(childPosition);
					effectiveNum = daoliao.getRemainAmount();
					groupDishes = 200;
					name = daoliao.getName();
					itemId = daoliao.getMealId();
					price = daoliao.getActualyPrice();
					if (daoliao.getPromotionPrice() != null) {
						aprice = daoliao.getPromotionPrice();
					} else {
						aprice = price;
					}

				}

				SelectedDishes selectedDishes = new SelectedDishes(groupDishes,
						name, itemId, price, saleNum, aprice, unit, typeName,
						type);
				selectedDishes.setEffectiveNum(effectiveNum);

				doOnClickWork(groupPosition, childPosition,selectedDishes);

			}
		});
		// The limited-quantity panel builds the dish like the special-price panel but bases the
		// effective count on the remaining activity amount.
		mViewHolder.ll_xianliang2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				@SuppressWarnings("unchecked")
				Map<String, Integer> mapTag = (Map<String, Integer>) v.getTag();
				int groupPosition = mapTag.get("1");
				int childPosition = mapTag.get("2");
				String name = "";
				float price = 0.0f;
				float aprice = 0.0f;
				String unit = "";
				String typeName = "";
				long itemId = 0;
				long groupDishes = 201;
				int saleNum = 1;
				int effectiveNum = 0;

				int type = groupArray.get(groupPosition).getTypeId();

				CommodityView jisVO;
				MealView daoliao;
				if (type != 501) {
					@SuppressWarnings("unchecked")
					List<CommodityView> listJis = (List<CommodityView>) childArray
							.get(groupPosition).get(0).get(type);
					jisVO = listJis.get(childPosition);
					List<CommodityItemView> itemlist = jisVO
							.getCommodityItemViews();
					if (TextUtils.isEmpty(itemlist.get(0).getNormsName())
							|| itemlist.size() <= 1) {
						name = jisVO.getName();
					} else {
						name = jisVO.getName() + "("
								+ itemlist.get(0).getNormsName() + ")";
					}
					itemId = itemlist.get(0).getId();
					price = itemlist.get(0).getPrice();
					if (itemlist.get(0).getAprice() != null) {
						aprice = itemlist.get(0).getAprice();
					} else {
						aprice = price;
					}
					unit = jisVO.getUnit();
					typeName = itemlist.get(0).getNormsName();

					// The remaining activity amount is capped by the per-person limit, with 0
					// meaning no cap. Example: 5 remaining with limit 2 gives 2, and limit 0 gives
					// 5.
					if (itemlist.get(0).getAperLimit() == 0) {
						effectiveNum = itemlist.get(0).getAremainAmount();
					} else {
						if (itemlist.get(0).getAremainAmount() >= itemlist.get(0)
								.getAperLimit()) {
							effectiveNum = itemlist.get(0).getAperLimit();
						} else {
							effectiveNum = itemlist.get(0).getAremainAmount();
						}

					}
					groupDishes = 201;
				} else {
					@SuppressWarnings("unchecked")
					List<MealView> list = (List<MealView>) childArray
							.get(groupPosition).get(0).get(type);
					daoliao = list.get(0);
					effectiveNum = daoliao.getRemainAmount();
					groupDishes = 200;
					name = daoliao.getName();
					itemId = daoliao.getMealId();
					price = daoliao.getActualyPrice();
					if (daoliao.getPromotionPrice() != null) {
						aprice = daoliao.getPromotionPrice();
					} else {
						aprice = price;
					}
				}
				SelectedDishes selectedDishes = new SelectedDishes(
						groupDishes, name, itemId, price, saleNum, aprice,
						unit, typeName, type);
				selectedDishes.setEffectiveNum(effectiveNum);
				
				doOnClickWork(groupPosition, childPosition,selectedDishes);

			}
		});

		return convertView;
	}

	/**
	 * Same one-past-the-end guard as getChild, returning null instead of throwing.
	 */
	@Override
	public Object getGroup(int groupPosition) {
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

	/**
	 * Binds a category header row, showing the category name of the group entry at this position.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder2 mViewHolder2;
		if (convertView == null) {
			mViewHolder2 = new ViewHolder2();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_dishes_main_item1, null);

			mViewHolder2.tv_classify = (TextView) convertView
					.findViewById(R.id.tv_classify);

			convertView.setTag(mViewHolder2);
		} else {
			mViewHolder2 = (ViewHolder2) convertView.getTag();
		}

		String name = groupArray.get(groupPosition).getCategory();
		mViewHolder2.tv_classify.setText(name);
		
		// Both listeners only log; because the row itself carries a click listener, taps on it are
		// handled here rather than by the list's own group click handling.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "点击菜品分类");
			}
		});
		
	
		mViewHolder2.tv_classify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "点击菜品分类");
				

			}
		});
		 

		return convertView;
	}

	/**
	 * Builds a plain header TextView; the height of 64 and left padding of 36 are raw pixels, not
	 * scaled for screen density.
	 */
	public TextView getGenericView(String pGrupoNome) {

		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 64);
		TextView textView = new TextView(mContext);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding(36, 0, 0, 0);
		textView.setText(pGrupoNome);
		return textView;
	}

	/**
	 * Ids here are positions, which shift when the data changes, so they cannot be reported as
	 * stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches each card's views: the layouts ending in 2 are the tap and highlight panels, the
	 * unsuffixed layouts are the sections switched by type, and the pt, tj, xl and tc prefixes
	 * pair each section with its texts and image.
	 */
	static class ViewHolder {
		ImageView iv_pt_image;
		ImageView iv_tc_image;
		ImageView iv_xl_image;
		ImageView iv_tj_image;
		LinearLayout ll_putong;
		LinearLayout ll_putong2;
		LinearLayout ll_taocan;
		LinearLayout ll_taocan2;
		LinearLayout ll_tejia;
		LinearLayout ll_tejia2;
		LinearLayout ll_xianliang;
		LinearLayout ll_xianliang2;
		ListView lv_putong;
		ListView lv_tejia;
		ListView lv_xianliang;
		TextView tv_pt_name;
		TextView tv_pt_newprice;
		TextView tv_pt_oldprice;
		TextView tv_tc_description;
		TextView tv_tc_name;
		TextView tv_tc_newprice;
		TextView tv_tc_oldprice;
		TextView tv_tc_tag;
		TextView tv_tj_name;
		TextView tv_tj_newprice;
		TextView tv_tj_oldprice;
		TextView tv_tj_time;
		TextView tv_xl_name;
		TextView tv_xl_newprice;
		TextView tv_xl_oldprice;
		TextView tv_xl_sold;
		TextView tv_xl_stock;
	}

	static class ViewHolder2 {
		TextView tv_classify;
	}

	/**
	 * The nested spec list is shown only when there are extra item views, and null or empty hides
	 * it. Each bind builds a new ListNormsAdapter with its own position map plus this adapter's
	 * mFocus and mHandler, and the ListView goes to Utility.setListViewHeightBasedOnChildren only
	 * after that adapter is set.
	 */
	private void loadNormsView(ListView lv, List<CommodityItemView> norms,
			CommodityView commodityView,int groupPosition, int childPosition,int type) {

		if (norms != null && norms.size() > 0) {
			lv.setVisibility(View.VISIBLE);
			Map<String, Integer> posMap = new HashMap<String, Integer>();
			posMap.put("1", groupPosition);
			posMap.put("2", childPosition);
			
			ListNormsAdapter adapter = new ListNormsAdapter(norms,
					commodityView.getName(),type,commodityView.getUnit(), 1, mFocus, posMap,mContext,mHandler);
			lv.setAdapter(adapter);
			Utility.setListViewHeightBasedOnChildren(lv);
		} else {
			lv.setVisibility(View.GONE);
		}

	}
	
	// Toggles the selection of a dish; the handler gets what=4 on select and what=5 on deselect.
	private void doOnClickWork(int groupPosition,int childPosition,SelectedDishes sdishes){
		
		
		
		// This pass runs before mFocus is looked at. A dish whose id is in both
		// ListSearchDishesAdapter3.focusIds and focusIds3 is dropped from both lists and from
		// focusIds2, its num is set to 0, and what=5 goes out. The removal by index i never disturbs the loop, because
		// the method returns at once.
		for(int i=0;i<ListSearchDishesAdapter3.focusIds.size();i++){
			if(ListSearchDishesAdapter3.focusIds3.contains(ListSearchDishesAdapter3.focusIds.get(i))
					&&ListSearchDishesAdapter3.focusIds.get(i).equals(sdishes.getItemId())){
				ListSearchDishesAdapter3.focusIds3.remove(ListSearchDishesAdapter3.focusIds.get(i));
				ListSearchDishesAdapter3.focusIds.remove(i);
				focusIds2.remove(sdishes.getItemId());
				sdishes.setNum(0);
				Message msg= Message.obtain();
				msg.what=5;
				msg.obj = sdishes;
				mHandler.sendMessage(msg);
				
				return;
			}
			
		}
		
		// Walks the focus records looking for the one at this group and child position.
		if(mFocus.size()>0){
			for(int i=0;i<mFocus.size();i++){
				// A matching record selects when it is unchosen, or when it is chosen but
				// focusIds2 lacks this item id; the record is marked chosen and attached to the
				// dish with focus type 1, the id goes into both id lists, and what=4 is sent.
				if(mFocus.get(i).getGroupPosition()==groupPosition
						&&mFocus.get(i).getChildPosition()==childPosition
						&&(mFocus.get(i).isChoose()==false
						||!focusIds2.contains(sdishes.getItemId()))){
					ListSearchDishesAdapter3.focusIds.add(sdishes.getItemId());
					focusIds2.add(sdishes.getItemId());
					mFocus.get(i).setChoose(true);	
					sdishes.setFocusChoose(mFocus.get(i));
					sdishes.setFocusType(1);
					Message msg= Message.obtain();
					msg.what=4;
					msg.obj=sdishes;
					mHandler.sendMessage(msg);
					LogUtil.d("wl", "----选中111111----");
					return;
					}else if(mFocus.get(i).getGroupPosition()==groupPosition
							&&mFocus.get(i).getChildPosition()==childPosition){
					if(mFocus.get(i).isChoose()){
						ListSearchDishesAdapter3.focusIds.remove(sdishes.getItemId());
						focusIds2.remove(sdishes.getItemId());
						sdishes.setNum(0);
						mFocus.get(i).setChoose(false);
						Message msg= Message.obtain();
						msg.what=5;
						msg.obj=sdishes;
						mHandler.sendMessage(msg);
						LogUtil.d("wl", "----取消111111----");
						return;
					}
					}else{
						
						// A non-matching record acts only when it is the last one, meaning no
						// record for this position was found; a new chosen record with an empty
						// indexs list is appended. Example: records for (0,1) and (2,3) and a tap
						// at (1,0) match neither, so at i=1 a record for (1,0) is added and what=4
						// is sent.
						if(i==mFocus.size()-1){
							ListSearchDishesAdapter3.focusIds.add(sdishes.getItemId());
							focusIds2.add(sdishes.getItemId());
							FocusChoose mFocusChoose = new FocusChoose();
							List<Integer> indexs = new ArrayList<Integer>();
							mFocusChoose.setGroupPosition(groupPosition);
							mFocusChoose.setChildPosition(childPosition);
							mFocusChoose.setChoose(true);
							mFocusChoose.setIndexs(indexs);
							mFocus.add(mFocusChoose);
							sdishes.setFocusChoose(mFocusChoose);
							sdishes.setFocusType(1);
							Message msg= Message.obtain();
							msg.what=4;
							msg.obj=sdishes;
							mHandler.sendMessage(msg);
							LogUtil.d("wl", "----选中333333----"+(mFocus.get(i)
									.getGroupPosition()==groupPosition)
									+"--"
									+(mFocus.get(i)
									.getChildPosition()==childPosition));
							return;
							}
					
						
					}
				
			}
			
		}else{
			// With no records yet, the first tap creates the first record and selects the dish the
			// same way as the last-record branch.
			ListSearchDishesAdapter3.focusIds.add(sdishes.getItemId());
			focusIds2.add(sdishes.getItemId());
			FocusChoose mFocusChoose = new FocusChoose();
			List<Integer> indexs = new ArrayList<Integer>();
			mFocusChoose.setGroupPosition(groupPosition);
			mFocusChoose.setChildPosition(childPosition);
			mFocusChoose.setChoose(true);
			mFocusChoose.setIndexs(indexs);
			mFocus.add(mFocusChoose);
			sdishes.setFocusChoose(mFocusChoose);
			sdishes.setFocusType(1);
			Message msg= Message.obtain();
			msg.what=4;
			msg.obj=sdishes;
			mHandler.sendMessage(msg);
			LogUtil.d("wl", "----选中222222----");
			return;
		}
		
		
		
		
	}

}
