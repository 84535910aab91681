/*
 * Searches the dish names passed in through the intent's "data" extra and lets the user add or
 * remove matching dishes from an order held in OrderActivity's static fields. initDate uses one
 * name list from SearchDishes for two things: the dropdown suggestions and the source for
 * substring matching. The search button and a picked suggestion both filter that list with
 * String.contains and then map each hit to a DishesData through searchDishes.getMap(). mHandler is
 * handed to every ListSearchDishesAdapter3 built here. Its SELECTED and UNCHECK messages update
 * OrderActivity.selectNum, countPrice, countOldPrice and selectedList, and then refresh the
 * adapter.
 */
package com.rallavia.yanyu_new_android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.DishesData;
import com.rallavia.yanyu_new_android.bean.FocusChoose;
import com.rallavia.yanyu_new_android.bean.SearchDishes;
import com.rallavia.yanyu_new_android.bean.SelectedDishes;
import com.rallavia.yanyu_new_android.ui.adapter.ListSearchDishesAdapter3;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SearchDishesActivity extends BaseActivity {
	/**
	 * Message codes for mHandler: SELECTED adds one unit of a dish to the order, and UNCHECK takes
	 * one off or removes the dish.
	 */
	final static public int SELECTED = 1;
	final static public int UNCHECK = 2;

	/**
	 * Holds the names that contain the current key; it is cleared at the start of each search.
	 */
	List<String> searchResult = new ArrayList<String>();// 查询到的数据
	PullToRefreshListView mListView;
	ListSearchDishesAdapter3 adapter;
	List<String> datas;
	/**
	 * Holds the DishesData for each name in searchResult, in the same order; the adapter gets this
	 * same list object, so it is cleared and refilled rather than replaced.
	 */
	List<DishesData> list = new ArrayList<DishesData>();
	EditText ed_search;
	Button btn_search;
	ImageView iv_back, iv_abnormal;
	AutoCompleteTextView mAutoCompleteTextView;
	LinearLayout ll_search_bg, ll_abnormal;
	SearchDishes searchDishes;
	TextView tv_info1, tv_info2;
	/**
	 * Passed to every adapter; nothing in this class adds to it, so it starts empty.
	 */
	List<FocusChoose> mFocus = new ArrayList<FocusChoose>();
	String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_search);
		initView();
		initDate();
	}

	private void initView() {
		mAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		btn_search = (Button) findViewById(R.id.btn_search);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_restaurant_list);
		ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);
		mListView.setIsLastPage(true);

		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);

		btn_search.setOnClickListener(this);
		iv_back.setOnClickListener(this);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
			}
		});

		mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

			@Override
			public void onMoveRefresh() {
			}

			@Override
			public void onHeadRefresh() {

				// The data is local, so a head refresh reloads nothing and ends right away.
				mListView.onRefreshComplete();

			}

			@Override
			public void onFootRefresh() {
			}
		});
		mAutoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {

				if (hasFocus) {
					ll_search_bg.setBackgroundResource(R.color.search_bg2);
				} else {
					ll_search_bg.setBackgroundResource(R.color.search_bg1);
				}
			}
		});

		mAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same filtering as the btn_search case in onClick, except the key is the picked
				// suggestion's text and no analytics event is sent.
				ll_search_bg.setVisibility(View.GONE);
				searchResult.clear();
				list.clear();
				TextView textView = (TextView) view;
				String key = textView.getText().toString();
				// The match is a case-sensitive substring test; an empty key matches every name,
				// because contains("") is true.
				for (String date : datas) {
					if (date.contains(key)) {
						searchResult.add(date);
					}
				}

				if (searchResult.size() > 0) {
					ll_abnormal.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);

					for (String name : searchResult) {
						// The name is looked up in the map; a name with no map entry puts null in
						// the list.
						list.add((DishesData) searchDishes.getMap().get(name));
					}

					// A new adapter is built on every search instead of notifying the old one.
					adapter = new ListSearchDishesAdapter3(list, mFocus,
							SearchDishesActivity.this, mHandler);
					mListView.setAdapter(adapter);
				} else {
					ll_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setImageResource(R.drawable.hssd_no_date);
					tv_info1.setVisibility(View.VISIBLE);
					tv_info2.setVisibility(View.GONE);
					tv_info1.setText("暂无此菜品");
					mListView.setVisibility(View.GONE);
				}
			}
		});

		// A touch-down hides the overlay; returning true consumes every touch, so the views
		// beneath it get none while it is shown.
		ll_search_bg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					ll_search_bg.setVisibility(View.GONE);
					break;

				default:
					break;
				}
				return true;
			}
		});
	}

	private void initDate() {

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// The order of getNames sets both the suggestion order and the order of the results.
			searchDishes = (SearchDishes) bundle.get("data");
			datas = searchDishes.getNames();
			// Copied into an array for the ArrayAdapter; names and datas keep the same order.
			names = new String[datas.size()];
			for (int i = 0; i < datas.size(); i++) {
				names[i] = datas.get(i);
			}
			LogUtil.d("wl", "菜品模糊搜索数据源：" + datas.toString());
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, names);
			mAutoCompleteTextView.setAdapter(adapter);

		} else {
			// Without extras, searchDishes and datas stay null.
			return;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.autoCompleteTextView1:
			ll_search_bg.setVisibility(View.VISIBLE);
			ll_search_bg.setBackgroundResource(R.color.search_bg2);
			break;
		case R.id.btn_search:
			ll_search_bg.setVisibility(View.GONE);
			searchResult.clear();
			list.clear();
			// The raw text is used without trimming, so "fish " with a trailing space does not
			// match "fried fish".
			String key = mAutoCompleteTextView.getText().toString();
			for (String date : datas) {
				if (date.contains(key)) {
					searchResult.add(date);
				}
			}

			if (searchResult.size() > 0) {
				ll_abnormal.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);

				for (String name : searchResult) {
					list.add((DishesData) searchDishes.getMap().get(name));
				}

				adapter = new ListSearchDishesAdapter3(list, mFocus, this,
						mHandler);
				mListView.setAdapter(adapter);
			} else {
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_no_date);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info2.setVisibility(View.GONE);
				tv_info1.setText("暂无此菜品");
				mListView.setVisibility(View.GONE);
			}

			// 关键字搜索次数
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("keyword", key);
			/* 分析被点击的按钮 */
			MobclickAgent.onEvent(this, "searchDishKeyword", map);

			break;

		default:
			break;
		}
	}

	/**
	 * Runs on the main thread and keeps the order totals in OrderActivity in step with the
	 * adapter's add and remove actions, then redraws the list.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 选择
			case SELECTED:
				// selectNum counts single units, not distinct dishes.
				OrderActivity.selectNum++;

				SelectedDishes addDishes = (SelectedDishes) msg.obj;
				// Both prices are cut to int before they are added; for example, a payment of 12.5
				// adds 12.
				OrderActivity.countPrice += (int) addDishes.getPayment();
				OrderActivity.countOldPrice += (int) addDishes.getPrice();
				boolean isAdd = false;

				// Merge by itemId: if the dish is already in selectedList, its num goes up by 1
				// and the incoming object is dropped; otherwise the incoming object is appended
				// with whatever num it carries.
				for (SelectedDishes dishes : OrderActivity.selectedList) {
					long itemId = dishes.getItemId();
					if (itemId == addDishes.getItemId()) {
						int num = dishes.getNum();
						num++;
						dishes.setNum(num);
						isAdd = true;
						break;
					}else{
						isAdd = false;
					}
				}

				if (!isAdd) {
					OrderActivity.selectedList.add(addDishes);
				}
				adapter.notifyDataSetChanged();
				break;
			// 减少
			case UNCHECK:
				// One unit is always taken off first, and one unit's price is taken off after the
				// loop.
				OrderActivity.selectNum--;

				SelectedDishes subDishes = (SelectedDishes) msg.obj;
				Iterator<SelectedDishes> it = OrderActivity.selectedList
						.iterator();
				List<SelectedDishes> del = new ArrayList<SelectedDishes>();

				while (it.hasNext()) {
					SelectedDishes dishes = it.next();
					long itemId = dishes.getItemId();
					if (itemId == subDishes.getItemId()) {
						int num = dishes.getNum();
						int subNum = subDishes.getNum();
						// A subNum of 0 removes the whole dish. Example: with num 3 and payment
						// 10, selectNum falls by 2 here plus 1 above, for 3 in all; countPrice
						// falls by 20 here plus 10 below, for 30 in all; num is set to 0, so the
						// entry is deleted.
						if (subNum == 0) {
							OrderActivity.selectNum = OrderActivity.selectNum
									- num + 1;
							OrderActivity.countPrice = OrderActivity.countPrice
									- subDishes.getPayment() * (num - 1);
							OrderActivity.countOldPrice = OrderActivity.countOldPrice
									- subDishes.getPrice() * (num - 1);

							num = 0;
						}

						// Otherwise the count drops by one, and an entry with one unit left is
						// removed.
						if (num > 1) {
							num--;
							dishes.setNum(num);
						} else {
							del.add(dishes);
						}
					}
				}

				// Deletions are gathered during the loop and applied afterwards, so selectedList
				// does not change while it is being iterated.
				OrderActivity.selectedList.removeAll(del);

				// This single-unit deduction happens on every UNCHECK, even if no entry in
				// selectedList had that itemId.
				OrderActivity.countPrice = OrderActivity.countPrice
						- (int) subDishes.getPayment();
				OrderActivity.countOldPrice = OrderActivity.countOldPrice
						- (int) subDishes.getPrice();
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	};

}
