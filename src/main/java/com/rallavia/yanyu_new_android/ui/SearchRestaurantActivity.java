/*
 * Lists restaurants: on start it asks NetUtil.storeChosen for an initial list, and the search
 * button asks NetUtil.storeByKey for the typed keyword, num stores per page. Replies arrive on
 * mHandler. Successful lists go to loadRestaurantDate, which replaces mList when page is 1 and
 * appends when page is greater. Pulling the footer increments page and requests the next page for
 * the current text; an empty reply moves page back, so the same page is asked for again next time.
 * Tapping a row opens RestaurantDetailsActivity with that store's id.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.adapter.RestaurantListAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRestaurantActivity extends BaseActivity {

	EditText ed_search;
	Button btn_search;
	ImageView iv_back, iv_abnormal;
	PullToRefreshListView mListView;
	RestaurantListAdapter adapter;
	LinearLayout ll_search_bg, ll_abnormal;
	TextView tv_info1,tv_info2;
	/**
	 * Message codes that mHandler switches on; STORECHOSEN_FAIL has no case there, so it falls to
	 * default.
	 */
	public static final int STORECHOSEN_SUCCEED = 1;
	public static final int STORECHOSEN_FAIL = 2;
	public static final int NETWORK_ERROR = 3;
	public static final int STOREBYKEY_SUCCEED = 4;
	public static final int STOREBYKEY_FAIL = 5;
	/**
	 * The 1-based page of the keyword search, reset to 1 on each button search; num is the page
	 * size sent with every request.
	 */
	int page = 1;
	int num = 10;

	List<StoreWrap> mList = new ArrayList<StoreWrap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_restaurant);
		initView();
		loadDate();
	}

	private void initView() {
		ed_search = (EditText) findViewById(R.id.ed_search);
		btn_search = (Button) findViewById(R.id.btn_search);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_restaurant_list);
		ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);

		/*
		 * 取消下拉刷新功能
		 */
		mListView.setIsNeedHeadRefresh(false);

		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		

		btn_search.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, final long id) {

				// List positions are one ahead of mList, so row position p maps to mList index
				// p-1.
				long storeId = mList.get(position-1).getStoreView().getId();
				Intent intent = new Intent(getApplicationContext(), RestaurantDetailsActivity.class);
				intent.putExtra("storeId", storeId);
				startActivity(intent);

			}
		});

		mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {

			@Override
			public void onMoveRefresh() {
			}

			@Override
			public void onHeadRefresh() {
				
			}

			@Override
			public void onFootRefresh() {
				// The footer pull is the only thing that loads later pages.
				loadMoreDate();
			}
		});
		ed_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {

				if (hasFocus) {
					ll_search_bg.setBackgroundResource(R.color.search_bg2);
				} else {
					ll_search_bg.setBackgroundResource(R.color.search_bg1);
				}
			}
		});

		// A click on the text field goes to onClick, which shows the overlay.
		ed_search.setOnClickListener(this);

		// A touch-down hides the overlay, and returning true keeps touches from reaching the views
		// beneath it.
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

	private void loadDate() {

		// Only the initial load calls this; page stays 1, so the reply replaces mList.
		NetUtil.storeChosen(mHandler, 3L, num, 2);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_search:
				ll_search_bg.setVisibility(View.GONE);
				String key = ed_search.getText().toString();
				// Reset so the reply replaces the old results instead of being appended to them.
				page = 1;
				NetUtil.storeByKey(mHandler, 3L, page, num, key);
				mListView.setHeadState(2);
				mListView.changeHeaderViewByState();

				// 关键字搜索次数
				HashMap<String, String> map = new HashMap<String, String>();
				// The keyword is sent for every button search, including empty ones.
				map.put("keyword", key);
				/* 分析被点击的按钮 */
				MobclickAgent.onEvent(this, "searchKey",
						map);
				break;
			case R.id.ed_search:
				ll_search_bg.setVisibility(View.VISIBLE);
				ll_search_bg.setBackgroundResource(R.color.search_bg2);
				break;

			default:
				break;
			}
	}

	/*
	 * 查询餐厅异步
	 */

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// 重置刷新空间状态
			mListView.onRefreshComplete();
			switch (msg.what) {
			
			// The initial load and keyword searches share this path.
			case STORECHOSEN_SUCCEED:
			case STOREBYKEY_SUCCEED:
				List<StoreWrap> list = (List<StoreWrap>) msg.obj;
				if (null != list && list.size() > 0) {
					ll_abnormal.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);

					loadRestaurantDate(list);
					
				} else {
					// An empty first page of a keyword search shows the no-data panel. An empty
					// initial load or an empty later page shows a toast instead. Example: if page
					// 3 comes back empty, page drops to 2, so the next footer pull asks for 3
					// again.
					if (page < 2&&msg.what==STOREBYKEY_SUCCEED) {
						ll_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setImageResource(R.drawable.hssd_no_date);
						tv_info1.setVisibility(View.VISIBLE);
						tv_info2.setVisibility(View.GONE);
						mListView.setVisibility(View.GONE);
					} else {
						if (page > 1) {
							page--;
						}
						Toast.makeText(getApplicationContext(), "暂无更多餐厅数据", Toast.LENGTH_LONG).show();
					}

				}
				break;
			
			// A network error and a failed keyword search show the same error panel, with tv_info2
			// underlined, and hide the list.
			case NETWORK_ERROR:
					ll_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setVisibility(View.VISIBLE);
					iv_abnormal.setImageResource(R.drawable.hssd_error);
					tv_info1.setVisibility(View.VISIBLE);
					tv_info1.setText("出错了");
					tv_info2.setVisibility(View.VISIBLE);
					tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
					mListView.setVisibility(View.GONE);
				break;
			case STOREBYKEY_FAIL:
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
				mListView.setVisibility(View.GONE);
			break;
			default:
				break;
			}
		}
	};

	/**
	 * Page 1 binds a new adapter to mList; later pages append to that same mList and notify. page
	 * never drops below 1, because it is only decremented when it is above 1.
	 */
	private void loadRestaurantDate(List<StoreWrap> list) {

		if (page == 1) {
			mList.clear();
			mList.addAll(list);
			adapter = new RestaurantListAdapter(getApplicationContext(), mList);
			mListView.setAdapter(adapter);
		} else if (page > 1) {
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}

	}

	private void loadMoreDate() {

		// page is raised before the request; mHandler undoes this if the page comes back empty.
		page++;
		String key = ed_search.getText().toString();
		NetUtil.storeByKey(mHandler, 3L, page, num, key);
	}

}
