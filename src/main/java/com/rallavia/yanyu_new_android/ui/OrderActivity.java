/*
 * Shows one store's menu for ordering and keeps the running order while dishes are picked.
 * initDate asks NetUtil for the menu with mHandler. The handler's success case fills a category
 * list on the left and an expandable dish list, and it builds the search data. The same handler
 * gets SELECTED and UNCHECK messages from the adapters it is given, and it updates the public
 * static selection list, count and totals. Those statics are shared with other screens and are
 * cleared only on back. btn_conmit turns the selection into Orders in a TradeInfo and opens the
 * confirmation screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.DishesData;
import com.rallavia.yanyu_new_android.bean.FocusChoose;
import com.rallavia.yanyu_new_android.bean.SearchDishes;
import com.rallavia.yanyu_new_android.bean.SelectedDishes;
import com.rallavia.yanyu_new_android.bean.TradeInfo;
import com.rallavia.yanyu_new_android.ui.adapter.ExpandableAdapter3;
import com.rallavia.yanyu_new_android.ui.adapter.ListDishesClaasifyAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListSearchDishesAdapter3;
import com.rallavia.yanyu_new_android.ui.adapter.ListSelectedDishesAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity {

	/**
	 * Values for Message.what handled by mHandler. Codes 1 to 3 answer the menu request started in
	 * initDate. Codes 4 and 5 arrive from the adapters and the popup list, which all receive
	 * mHandler.
	 */
	public static final int COMMODITYS_SUCCEED = 1;// 请求菜品成功
	public static final int COMMODITYS_FAIL = 2;// 请求菜品失败
	public static final int NETWORK_ERROR = 3;// 网络异常
	public static final int SELECTED = 4;// 已点菜品
	public static final int UNCHECK = 5;// 不要了
	
	ImageView iv_loading;
	ImageView iv_back;
	TextView tv_titlename;
	ImageView iv_search;
	TextView tv_dishes_num;
	TextView tv_count_price;
	TextView tv_count_oldprice;
	Button btn_conmit;
	LinearLayout ll_abnormal;
	LinearLayout ll_bot_btn;
	LinearLayout ll_selected_dishes;
	RelativeLayout rl_order;
	LinearLayout ll_foot;
	//菜单
	ListView lv_dishes_classify;
	ExpandableListView lv_dishes;
	//已点菜品
	private PopupWindow mPop;
	ImageView iv_pop_statu;
	TextView tv_dishesnum2;
	TextView tv_count_price2;
	TextView tv_count_oldprice2;
	//加载异常界面
	ImageView iv_abnormal;
	TextView tv_info1;
	TextView tv_info2;
	
	ExpandableAdapter3 expandableAdapter;//可展开adapter
	ListDishesClaasifyAdapter dishesClaasifyAdapter;//菜品分类adapter
	ListSelectedDishesAdapter listSelectedDishesAdapter;//已点菜品adapter
	/**
	 * Public static, so the search screen and the adapters work on the same count and totals.
	 * onActivityResult redraws the bar from these values. They keep their values across instances
	 * until onBackPressed or the back icon sets them to zero.
	 */
	public static int selectNum = 0;//已点数量
	public static float countPrice = 0;//金额
	public static float countOldPrice = 0;//原价总金额
	
	long storeId = 0;//餐厅id
	String storeName = "餐厅名称";//餐厅名称
	TradeTable mTradeTable;//交易
	/**
	 * Maps a category typeId to its position in the result list. If two categories share a typeId,
	 * the later position overwrites the earlier one.
	 */
	Map<Integer, Integer> classifyMap = new HashMap<Integer, Integer>();//菜品分类--元素index
	Map<Integer, Integer> dishesMap = new HashMap<Integer, Integer>();
	ArrayList<CommodityCategory> mCommodityCategories = new ArrayList<CommodityCategory>();//菜品分类集合
	/**
	 * Maps a group index to the rows counted for it: one header plus one per dish or meal. A group
	 * with 3 dishes stores 4. getPossions turns this into row-to-group lookups.
	 */
	Map<Integer, Integer> possionMap = new HashMap<Integer, Integer>();//大类下标--该类所占行数
	public static List<SelectedDishes> selectedList = new ArrayList<SelectedDishes>();//已点菜品集合
	List<CommodityViewWrap> list = null;//菜品请求结果集合
	/**
	 * Passed into ExpandableAdapter3. changeFocusByDishes clears the matching entry when a dish
	 * leaves the selection.
	 */
	List<FocusChoose> mFocus = new ArrayList<FocusChoose>();//焦点集合
	
	/**
	 * Formats every price shown with one decimal place, so a total of 8 is displayed as 8.0.
	 */
	DecimalFormat fnum = new DecimalFormat("#0.0");
	
	int index = 0;//记录大类下标
	float lowerConsume = 0;//最低消费
	/**
	 * Set each time the totals change. The submit branch only proceeds while this is true, meaning
	 * countPrice has reached lowerConsume.
	 */
	boolean isConmit = false;//是否达到最低消费
	String lowerConsumeStr;//页面显示最底消费描述
	
	SearchDishes searchDishes = null;//搜索数据
	List<String> names = new ArrayList<String>();//搜索数据
	Map<String, DishesData> mapData = new HashMap<String, DishesData>();//搜索数据
	
	/**
	 * Created during construction, so it runs on the main thread and can change views directly
	 * from network and adapter callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMMODITYS_SUCCEED://网络请求菜品成功
				list = (List<CommodityViewWrap>) msg.obj;
				if(list != null && list.size() > 0){
					rl_order.setVisibility(View.VISIBLE);
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
					// The categories are rendered before the dishes. Both walk the same list in
					// the same order, so category position i matches group i in the dish list.
					showDishesClaasify(list);
					showDishes(list);
				}else{
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "暂无菜品分类", Toast.LENGTH_LONG).show();
				}
				break;
			case COMMODITYS_FAIL:
				iv_loading.setVisibility(View.GONE);
				ll_abnormal.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "菜品出错了", Toast.LENGTH_LONG).show();
				break;
			case NETWORK_ERROR:
				iv_loading.setVisibility(View.GONE);
				ll_abnormal.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
				break;
			case SELECTED://已点
				// Each SELECTED message adds exactly one serving, whether the dish is new or
				// already in the list.
				selectNum ++;
				SelectedDishes addDishes = (SelectedDishes) msg.obj;
				boolean isAdd = false;
				countPrice += addDishes.getPayment();//总价格
				countOldPrice += addDishes.getPrice();//总价格--单品原价
				// Lines are merged by itemId. Picking item 7 twice gives a single entry with num
				// 2, and selectNum also grows by 2.
				Iterator<SelectedDishes> it = selectedList.iterator();
				while (it.hasNext()) {
					SelectedDishes s = (SelectedDishes) it.next();
					long itemId = s.getItemId();
					if (itemId == addDishes.getItemId()) {
						int num = s.getNum();
						s.setNum(++num);
						isAdd = true;
						break;
					} else {
						isAdd = false;
						continue;
					}
				}
				if (!isAdd) {//新增--固定加一份
					selectedList.add(addDishes);
				}
				ll_bot_btn.setVisibility(View.VISIBLE);
				ll_foot.setVisibility(View.VISIBLE);
				tv_dishes_num.setText(selectNum + "");
				// When the total is below the minimum, the shortfall is appended to the price.
				// With lowerConsume 100 and countPrice 85.5, the label reads ￥85.5(差14.5) and
				// submit stays blocked.
				if(countPrice < lowerConsume){
					isConmit = false;
					lowerConsumeStr = "(差"+fnum.format(lowerConsume-countPrice)+")";
				}else{
					isConmit = true;
					lowerConsumeStr = "";
				}
				tv_count_price.setText("￥" + fnum.format(countPrice) + lowerConsumeStr);
				tv_count_oldprice.setText("￥" + fnum.format(countOldPrice));
				// The struck-through original total is shown only when a discount makes the paid
				// total differ from it.
				if(countPrice == countOldPrice){
					tv_count_oldprice.setVisibility(View.GONE);
				}else{
					tv_count_oldprice.setVisibility(View.VISIBLE);
				}

				// The popup's labels and adapter exist only after initPopouwindow. They are
				// refreshed only while the popup is on screen.
				if(mPop != null && mPop.isShowing()){
					tv_dishesnum2.setText(selectNum + "");
					tv_count_price2.setText("￥" + fnum.format(countPrice));
					tv_count_oldprice2.setText("￥" + fnum.format(countOldPrice));
					listSelectedDishesAdapter.notifyDataSetChanged();
				}
				// Totals are rounded to one decimal after the labels are set so float drift does
				// not build up over many adds. For example, 12.34 becomes round(123.4)/10 = 12.3.
				countPrice = Math.round(countPrice * 10) / 10f;
				countOldPrice = Math.round(countOldPrice * 10) / 10f;
				expandableAdapter.notifyDataSetChanged();
				break;
			// A message whose dish num is 0 means the whole line is dropped. Any other num removes
			// a single serving.
			case UNCHECK:
				selectNum --;
				SelectedDishes subDishes = (SelectedDishes) msg.obj;
				Iterator<SelectedDishes> s_it = selectedList.iterator();
				// Matching lines are collected in del and removed after the loop, because removing
				// through the list while its iterator is open would throw
				// ConcurrentModificationException.
				List<SelectedDishes> del = new ArrayList<SelectedDishes>();
				int index = 0;
				while (s_it.hasNext()) {
					index ++;
					SelectedDishes s = (SelectedDishes) s_it.next();
					long itemId = s.getItemId();
					if (itemId == subDishes.getItemId()) {
						int num = s.getNum();
						int subNum = subDishes.getNum();
						// Removing a whole line takes off num-1 servings here, and one more
						// serving is taken off after the loop. For a line with num 3 and payment
						// 10, selectNum ends up 3 lower and countPrice ends up 30 lower.
						if(subNum == 0){
							selectNum = selectNum - num + 1;//已点份数
							//总价格
							countPrice -= subDishes.getPayment() * (num-1);
							countOldPrice -= subDishes.getPrice() * (num-1);
							num = 0;
						}
						if(num > 1){
							s.setNum(--num);
						}else{
							del.add(s);
							// When a line disappears, its item ids and its highlight in mFocus are
							// cleared so the lists no longer mark it as picked.
							changeFocusByDishes(s);
						}
						break;
					} else {
						continue;
					}
				}
				selectedList.removeAll(del);
				//价格只减掉一次
				countPrice -= subDishes.getPayment();//总价格
				countOldPrice -= subDishes.getPrice();//总价格--单品原价
				// An empty selection hides both bottom bars and closes the popup. selectNum is
				// forced to 0 so later adds start from zero.
				if(selectNum == 0 || selectedList.size() == 0){
					selectNum = 0;
					ll_bot_btn.setVisibility(View.GONE);
					ll_foot.setVisibility(View.GONE);
					if(mPop != null && mPop.isShowing()){
						mPop.dismiss();
					}
				}else{
					if(countPrice < lowerConsume){
						isConmit = false;
						lowerConsumeStr = "(差"+fnum.format(lowerConsume-countPrice)+")";
					}else{
						isConmit = true;
						lowerConsumeStr = "";
					}
					tv_dishes_num.setText(selectNum + "");
					tv_count_price.setText("￥" + fnum.format(countPrice) + lowerConsumeStr);
					tv_count_oldprice.setText("￥" + fnum.format(countOldPrice));
					if(countPrice == countOldPrice){
						tv_count_oldprice.setVisibility(View.GONE);
					}else{
						tv_count_oldprice.setVisibility(View.VISIBLE);
					}

					if(mPop != null && mPop.isShowing()){
						tv_dishesnum2.setText(selectNum + "");
						tv_count_price2.setText("￥" + fnum.format(countPrice));
						tv_count_oldprice2.setText("￥" + fnum.format(countOldPrice));
						listSelectedDishesAdapter.notifyDataSetChanged();
					}
				}
				// Same one-decimal rounding as the SELECTED case, applied after the labels are
				// drawn.
				countPrice = Math.round(countPrice * 10) / 10f;
				countOldPrice = Math.round(countOldPrice * 10) / 10f;
				expandableAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	List<CommodityCategory> groups = new ArrayList<CommodityCategory>();//菜品分类
	/**
	 * Each group gets a one-element list whose only map holds typeId mapped to that category's
	 * whole list of CommodityView, or of MealView for type 501.
	 */
	List<List<Map<Integer, Object>>> childs = new ArrayList<List<Map<Integer, Object>>>();//菜品集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order);
		initView();
		// initDate must run after initView because it writes tv_titlename and starts a request
		// whose reply touches the views.
		initDate();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		iv_pop_statu = (ImageView) findViewById(R.id.iv_pop_statu);
		// The loading view's background must be an AnimationDrawable, or this cast fails.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading
				.getBackground();
		spinner.start();
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		tv_titlename = (TextView) findViewById(R.id.tv_titlename);
		tv_dishes_num = (TextView) findViewById(R.id.tv_dishes_num);
		tv_count_price = (TextView) findViewById(R.id.tv_count_price);
		tv_count_oldprice = (TextView) findViewById(R.id.tv_count_oldprice);
		btn_conmit = (Button) findViewById(R.id.btn_conmit);
		// setFlags replaces the paint's flags with strike-through only, which marks the original
		// price as crossed out.
		tv_count_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		ll_bot_btn = (LinearLayout) findViewById(R.id.ll_bot_btn);
		ll_selected_dishes = (LinearLayout) findViewById(R.id.ll_selected_dishes);
		rl_order = (RelativeLayout) findViewById(R.id.rl_order);
		lv_dishes_classify = (ListView) findViewById(R.id.lv_dishes_classify);
		lv_dishes = (ExpandableListView) findViewById(R.id.lv_dishes);
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// order_foot is inflated twice because one view can have only one parent. Only the copy in
		// the dish list supplies ll_foot, which is shown and hidden together with the bottom bar.
		View layout = mInflater.inflate(R.layout.order_foot, null);
		ll_foot=  (LinearLayout) layout.findViewById(R.id.ll_foot);
		lv_dishes_classify.addFooterView(mInflater.inflate(R.layout.order_foot, null));
		lv_dishes.addFooterView(layout);

		// `this` works as a listener because BaseActivity takes click callbacks. They arrive in
		// onClick below.
		btn_conmit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		ll_selected_dishes.setOnClickListener(this);

		//分类列表点击监听
		lv_dishes_classify.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A category tap recreates the adapter with the tapped position highlighted. It
				// then jumps the dish list to the group at the same position.
				index = position;
				dishesClaasifyAdapter = new ListDishesClaasifyAdapter(mCommodityCategories, index,OrderActivity.this);
				lv_dishes_classify.setAdapter(dishesClaasifyAdapter);
				dishesClaasifyAdapter.notifyDataSetChanged();
				lv_dishes.setSelectedGroup(position);
			}
		});
		//菜品列表滑动监听
		lv_dishes.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					// When the last row, the footer, is visible, the last category is highlighted
					// whatever the first visible row is.
					if(view.getLastVisiblePosition() == view.getCount() - 1){
						index = list.size() - 1;
						dishesClaasifyAdapter = new ListDishesClaasifyAdapter(
								mCommodityCategories, index,OrderActivity.this);
						lv_dishes_classify.setAdapter(dishesClaasifyAdapter);
						dishesClaasifyAdapter.notifyDataSetChanged();
					}else{
						// Maps the first visible flat row to its group through getPossions. With
						// possionMap {0:4, 1:3}, row 5 lands in group 1.
						index = lv_dishes.getFirstVisiblePosition();
						LogUtil.d("wl", "---------onScroll---1111111-------"+index);
						index = getPossions(possionMap).get(index);
						LogUtil.d("wl", "---------onScroll-----2222222-----"+index);
						dishesClaasifyAdapter = new ListDishesClaasifyAdapter(
								mCommodityCategories, index,OrderActivity.this);
						lv_dishes_classify.setAdapter(dishesClaasifyAdapter);
						dishesClaasifyAdapter.notifyDataSetChanged();
					}
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		Bundle bundle = getIntent().getExtras();
		// With extras present, a tradeTable is needed because its minimum spend is read right
		// away. Without extras, storeId stays 0 and lowerConsume stays 0.
		if(bundle != null){
			storeId = bundle.getLong("storeId");
			storeName = bundle.getString("storeName");
			mTradeTable = (TradeTable) bundle.get("tradeTable");
			lowerConsume = mTradeTable.getLowerConsume();
		}
		tv_titlename.setText(storeName);
		// The reply comes back later as a COMMODITYS_* message on mHandler.
		NetUtil.commoditys(mHandler, storeId);
	}

	/**
	 * 退出置零
	 */
	@Override
	public void onBackPressed() {
		// Clears the shared statics and the adapters' focus id sets so the next order screen
		// starts empty. It reports result code 10 to the caller.
		selectNum = 0;
		countPrice = 0;
		countOldPrice = 0;
		selectedList.clear();
		ListSearchDishesAdapter3.focusIds.clear();
		ListSearchDishesAdapter3.focusIds3.clear();
		ExpandableAdapter3.focusIds2.clear();
		Intent data = new Intent();
	    setResult(10, data);
		super.onBackPressed();
	}
	
	/**
	 * 点击事件回调
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			// Does the same reset and result as onBackPressed, then finishes the activity.
			selectNum = 0;
			countPrice = 0;
			countOldPrice = 0;
			selectedList.clear();
			ListSearchDishesAdapter3.focusIds.clear();
			ListSearchDishesAdapter3.focusIds3.clear();
			ExpandableAdapter3.focusIds2.clear();
		    Intent data = new Intent();
		    setResult(10, data);
			finish();
			break;
		case R.id.btn_conmit:
			// Login state and the user's contact fields are read from the "signinUserInfo"
			// preferences.
			SharedPreferences userPre = MyApplication.getInstance()
					.getSharedPreferences("signinUserInfo", MODE_PRIVATE);
			boolean isLogin = userPre.getBoolean("isLogin", false);
			if (isLogin) {// 用户已经登录
				if (isConmit) {// 达到最低消费
					List<Orders> orders = new ArrayList<Orders>();
					// Sum of the full-price type 500 lines. A line priced 20, paid 20, with num 3
					// adds 60.
					float noDiscountMoney = 0;//不参与折扣价格
					for (int i = 0; i < selectedList.size(); i++) {
						long typeId = selectedList.get(i).getTypeId();
						String itemTitle = selectedList.get(i).getItemTitle();
						long itemId = selectedList.get(i).getItemId();
						float price = selectedList.get(i).getPrice();
						int num = selectedList.get(i).getNum();
						float payment = selectedList.get(i).getPayment();
						String unit = selectedList.get(i).getUnit();
						String norm = selectedList.get(i).getNorm();
						int dishesTypeId = selectedList.get(i).getDishesTypeId();
						// Type 500 lines sold at full price add their unit price times num to the
						// non-discount sum.
						if(dishesTypeId == 500 && price == payment){
							noDiscountMoney += price * num;
						}
						Orders order = new Orders();
						order.setTypeId(typeId);
						order.setItemId(itemId);
						order.setPrice(price);
						order.setNum(num);
						order.setPayment(payment);
						order.setUnit(unit);
						order.setNorm(norm);
						order.setItemTitle(itemTitle);

						orders.add(order);
					}
					// Any missing user fields in MyApplication are filled from preferences first,
					// so the trade table below gets the user id, phone and nickname.
					if(TextUtils.isEmpty(MyApplication.phonenum)){
						MyApplication.phonenum = userPre.getString("phonenum", "");
					}
					if(TextUtils.isEmpty(MyApplication.userNickName)){
						MyApplication.userNickName = userPre.getString("userNickName", "");
					}
					if(MyApplication.userId == 0){
						MyApplication.userId = userPre.getLong("userId", 0);
					}
					// mTradeTable comes from the launch extras, and the order is attached to it
					// here.
					mTradeTable.setUserId(MyApplication.userId);
					mTradeTable.setContactMoblie(MyApplication.phonenum);
					mTradeTable.setContact(MyApplication.userNickName);
					TradeInfo tradeInfo = new TradeInfo(mTradeTable, orders);
					tradeInfo.setNoDiscountMoney(noDiscountMoney);
					Intent conmitIntent = new Intent(getApplicationContext(), ConfirmationOrderActivity.class);
					conmitIntent.putExtra("storeId", storeId);
					conmitIntent.putExtra("storeName", storeName);
					conmitIntent.putExtra("isPartner", 1);
					conmitIntent.putExtra("tradeInfo", tradeInfo);//交易信息
					conmitIntent.putExtra("item", 1);
					startActivity(conmitIntent);
				} else {//未达到最低消费
					Toast.makeText(getApplicationContext(), "未达到最低消费，不可预订", Toast.LENGTH_SHORT).show();
				}
			} else {// 用户未登录,跳转到登录页面
				Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG)
						.show();
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		case R.id.iv_search:
			Intent searchIntent = new Intent(getApplicationContext(),SearchDishesActivity.class);
			// searchDishes is built in showDishes and stays null until the menu has loaded.
			// Request code 100 is matched in onActivityResult.
			searchIntent.putExtra("data", searchDishes);
			startActivityForResult(searchIntent, 100);
			break;
		case R.id.ll_selected_dishes:
			// The popup is rebuilt on every tap, so the popup label fields and
			// listSelectedDishesAdapter always refer to the newest one.
			initPopouwindow();
			mPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			iv_pop_statu.setImageResource(R.drawable.hssd_cookbook_button_up);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The search screen works on the same statics, so the bar and the minimum-spend check are
		// recomputed from them, whatever resultCode is.
		if (requestCode == 100) {
			tv_dishes_num.setText(selectNum + "");
			if(countPrice < lowerConsume){
				isConmit = false;
				lowerConsumeStr = "(差"+fnum.format(lowerConsume-countPrice)+")";
			}else{
				isConmit = true;
				lowerConsumeStr = "";
			}
			tv_count_price.setText("￥" + fnum.format(countPrice) + lowerConsumeStr);
			tv_count_oldprice.setText("￥" + fnum.format(countOldPrice));
			if(countPrice == countOldPrice){
				tv_count_oldprice.setVisibility(View.GONE);
			}else{
				tv_count_oldprice.setVisibility(View.VISIBLE);
			}
			if(selectNum > 0){
				ll_bot_btn.setVisibility(View.VISIBLE);
				ll_foot.setVisibility(View.VISIBLE);
			}else{
				ll_bot_btn.setVisibility(View.GONE);
				ll_foot.setVisibility(View.GONE);
			}
			expandableAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 菜品分类渲染
	 * 
	 * @param list
	 */
	private void showDishesClaasify(final List<CommodityViewWrap> list) {
		// Stores each category in arrival order and records its typeId-to-position entry.
		for (int i = 0; i < list.size(); i++) {
			CommodityCategory commodityCategory = list.get(i).getCategory();
			int type = commodityCategory.getTypeId();
			classifyMap.put(type, i);
			mCommodityCategories.add(commodityCategory);
		}
		// The index field starts at 0, so the first category is highlighted on first display.
		dishesClaasifyAdapter = new ListDishesClaasifyAdapter(mCommodityCategories, index,this);
		lv_dishes_classify.setAdapter(dishesClaasifyAdapter);
	}

	/**
	 * 渲染菜品
	 * 
	 * @param list
	 */
	private void showDishes(List<CommodityViewWrap> list) {
		lv_dishes.setGroupIndicator(null);
		for (int i = 0; i < list.size(); i++) {
			CommodityCategory commodityCategory = list.get(i).getCategory();
			int type = commodityCategory.getTypeId();//菜品类型
			List<CommodityView> commodityViews = list.get(i).getCommodityViews();
			List<MealView> mealViews = list.get(i).getMealViews();
			List<Map<Integer, Object>> listMaps = new ArrayList<Map<Integer, Object>>();
			Map<Integer, Object> map = new HashMap<Integer, Object>();
			// Category 501 lists meals from getMealViews. Every other type lists dishes from
			// getCommodityViews.
			if (type != 501) {
				map.put(type, commodityViews);
				possionMap.put(i, commodityViews.size()+1);//初始化数据
				for (int j = 0; j < commodityViews.size(); j++) {//遍历菜品
					DishesData data = new DishesData();
					data.setCommodityView(commodityViews.get(j));
					data.setTypeId(type);
					// Every name goes into names for search, while mapData is keyed by name. Two
					// dishes with the same name appear twice in names but keep only the later
					// DishesData.
					names.add(commodityViews.get(j).getName());
					mapData.put(commodityViews.get(j).getName(), data);
				}
			} else {//501 套餐
				map.put(type, mealViews);
				possionMap.put(i, mealViews.size()+1);//初始化数据
				for (int j = 0; j < mealViews.size(); j++) {//遍历套餐
					DishesData data = new DishesData();
					data.setMealView(mealViews.get(j));
					data.setTypeId(type);
					names.add(mealViews.get(j).getName());
					mapData.put(mealViews.get(j).getName(), data);
				}
			}
			// Rebuilt on every pass over the same two collections, so after the loop it covers
			// every category.
			searchDishes = new SearchDishes(names, mapData);//搜索菜品--封装
			listMaps.add(map);
			groups.add(commodityCategory);
			childs.add(listMaps);
		}
		expandableAdapter = new ExpandableAdapter3(getApplicationContext(), groups, childs, mFocus, mHandler);
		lv_dishes.setAdapter(expandableAdapter);

		// Every group is expanded so the whole menu is visible without tapping headers.
		int groupCount = groups.size();
		for (int i = 0; i < groupCount; i++) {
			lv_dishes.expandGroup(i);
		}
	}

	/**
	 * 列表行下标--所在大类下标
	 */
	private Map<Integer, Integer> getPossions(Map<Integer, Integer> map) {
		// Turns per-group row counts into a flat row-to-group map. Counts {0:4, 1:3} give rows 0
		// to 3 for group 0 and rows 4 to 6 for group 1. It loops over list.size(), so possionMap
		// needs an entry for every result index.
		Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
		int size = 0;
		int mapSize = 0;
		for (int i = 0; i < list.size(); i++) {//list--结果数据集合
			mapSize += map.get(i);
			for(int j = size;j < mapSize;j++){
				indexMap.put(j, i);
			}
			size += map.get(i);
		}
		return indexMap;
	}
	
	/**
	 * 显示已点菜品pop
	 */
	protected void initPopouwindow() {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View layout = mInflater.inflate(R.layout.selected_dishes_pop, null);
		LinearLayout ll_pop_bg = (LinearLayout) layout.findViewById(R.id.ll_selected_bg);
		tv_dishesnum2 = (TextView)layout.findViewById(R.id.tv_dishesnum);
		tv_count_price2 = (TextView)layout.findViewById(R.id.tv_count_price);
		tv_count_oldprice2 = (TextView)layout.findViewById(R.id.tv_count_oldprice);
		tv_count_oldprice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_dishesnum2.setText(selectNum + "");
		tv_count_price2.setText("￥" + fnum.format(countPrice));
		tv_count_oldprice2.setText("￥" + fnum.format(countOldPrice));
		if(countPrice == countOldPrice){
			tv_count_oldprice2.setVisibility(View.GONE);
		}else{
			tv_count_oldprice2.setVisibility(View.VISIBLE);
		}
		
		ListView listView = (ListView) layout.findViewById(R.id.lv_selected_dishes);
		listSelectedDishesAdapter = new ListSelectedDishesAdapter(selectedList, OrderActivity.this, mHandler);
		listView.setAdapter(listSelectedDishesAdapter);
		listSelectedDishesAdapter.notifyDataSetChanged();

		// A full-screen window. Tapping its root layout dismisses it, and ll_pop_bg takes clicks
		// itself so taps on the panel do not reach the root listener.
		mPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Focusable with a background drawable, so it takes key input and its dismiss listener
		// resets the arrow icon.
		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));
		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				iv_pop_statu.setImageResource(R.drawable.hssd_cookbook_button_triangle);
			}
		});

		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}
		});

		ll_pop_bg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
	}

	/**
	 * 根据已点菜品，控制焦点
	 * @param dishes
	 */
	private void changeFocusByDishes(SelectedDishes dishes) {
		// Removes the item id from all three static focus id sets, then resets the mFocus entry
		// whose group and child positions match the dish's FocusChoose.
		int focusType = dishes.getFocusType();
		FocusChoose focus = dishes.getFocusChoose();
		if(ListSearchDishesAdapter3.focusIds.contains(dishes.getItemId())){
			ListSearchDishesAdapter3.focusIds.remove(Long.valueOf(dishes.getItemId()));
		}
		if(ListSearchDishesAdapter3.focusIds3.contains(dishes.getItemId())){
			ListSearchDishesAdapter3.focusIds3.remove(Long.valueOf(dishes.getItemId()));
		}
		if(ExpandableAdapter3.focusIds2.contains(dishes.getItemId())){
			ExpandableAdapter3.focusIds2.remove(Long.valueOf(dishes.getItemId()));
		}
		switch (focusType) {
		// For a plain dish, the matching entry is simply unmarked.
		case 1://普通菜品
			for (int i = 0; i < mFocus.size(); i++) {
				//修改焦点状态
				if(focus.getGroupPosition() == mFocus.get(i).getGroupPosition() && focus.getChildPosition() == mFocus.get(i).getChildPosition()){
					mFocus.get(i).setChoose(false);
					break;
				}
			}
			break;
		case 2://有规格商品
			// For a dish with specs, only this spec's normIndex is removed from the entry's
			// indexs, so other chosen specs of the same dish stay marked.
			for (int i = 0; i < mFocus.size(); i++) {
				if(focus.getGroupPosition() == mFocus.get(i).getGroupPosition() && focus.getChildPosition() == mFocus.get(i).getChildPosition()){
					if(mFocus.get(i).getIndexs().size()>0){
						mFocus.get(i).getIndexs().remove(dishes.getNormIndex());
					}
					break;
				}
			}
			break;
		}
	}

}
