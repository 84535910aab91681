/*
 * Shows the comments for one store as a list that loads one page at a time. onCreate builds the
 * views, reads storeId from the intent extras and asks NetUtil.storeComments for page 1, passing
 * mHandler. Pulling down resets page to 1, and pulling up advances page; both send the same
 * request. mHandler reacts to the three message codes below. It shows the list, an empty panel or
 * an error panel. When a later page brings nothing or fails, it moves page back. page, mList and
 * adapter are shared by all these steps.
 */
package com.rallavia.yanyu_new_android.ui;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.adapter.ListReviewAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评页面     
 * Class_Name: ReviewListActivity
 */
public class ReviewListActivity extends BaseActivity {
	
	/**
	 *获取网络数据成功
	 */
	public static final int STORECOMMENTS_SUCCEED = 1;
	/**
	 *获取网络数据失败
	 */
	public static final int STORECOMMENTS_FAIL = 2;
	/**
	 *由于网络环境不稳落导致地获取网络数据失败
	 */
	public static final int NETWORK_ERROR = 3;
	
	PullToRefreshListView mListView;
	ListReviewAdapter adapter;

	
	ImageView iv_back,iv_abnormal,iv_loading;
	TextView tv_info1,tv_info2;
	LinearLayout ll_abnormal;
	
	/**
	 * Stays 0 when the intent has no extras, and in that case initDate sends no request.
	 */
	long storeId=0;
	/**
	 * One-based page number sent with each request. loadMoreData raises it before asking, and
	 * mHandler lowers it again when that page is empty or fails.
	 */
	int page = 1;
	/**
	 * Page size passed with every request.
	 */
	int num = 10;
	
	/**
	 * Backing list handed to the adapter. A page-1 result replaces its contents, and later pages
	 * are appended.
	 */
	List<StoreComments> mList = new ArrayList<StoreComments>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_list);
		initView();
		initDate();
	}
	/**
	 * Desc
	 * void
	 * method->initView 
	 * 初始化控件
	 */
	private void initView(){
		iv_back=(ImageView)findViewById(R.id.iv_back);
		mListView = (PullToRefreshListView) findViewById(R.id.lv_review);
		
		ll_abnormal=(LinearLayout)findViewById(R.id.ll_abnormal);
		iv_abnormal=(ImageView)findViewById(R.id.iv_abnormal);
		iv_loading=(ImageView)findViewById(R.id.iv_loading);
		// The loading image's background must be an AnimationDrawable for this cast. It keeps
		// spinning until mHandler hides iv_loading.
		AnimationDrawable spinner = (AnimationDrawable) iv_loading.getBackground();
		spinner.start();
		tv_info1=(TextView)findViewById(R.id.tv_info1);
		tv_info2=(TextView)findViewById(R.id.tv_info2);
		
		iv_back.setOnClickListener(this);
		mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {
			@Override
			public void onMoveRefresh() {

			}
			@Override
			public void onHeadRefresh() {
				refreshOrdersData();

			}
			@Override
			public void onFootRefresh() {
				loadMoreData();
			}
		});
	}
	/**
	 * Desc
	 * void
	 * method->initDate 
	 * 初始化数据
	 */
	private void initDate(){
		// Without extras no request is sent, so the loading spinner stays on screen.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			storeId = bundle.getLong("storeId");
			NetUtil.storeComments(mHandler, storeId, page, num);
		}
	}
	
	/**
	 * Example: page 1 with 10 items clears mList, fills it with 10 and creates a new adapter. Then
	 * page 2 with 4 items appends to reach 14 and only notifies the adapter. The page > 1 branch
	 * therefore relies on an adapter created by an earlier page-1 result.
	 */
	private void showReviewList(List<StoreComments> list){
		if (page == 1) {
			mList.clear();
			mList.addAll(list);
			
			adapter = new ListReviewAdapter(mList,this);
			mListView.setAdapter(adapter);
		}else if(page > 1){
			mList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		// Ends the pull-to-refresh indicator whichever branch ran.
		mListView.onRefreshComplete();
	}
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STORECOMMENTS_SUCCEED:
				// msg.obj is cast unchecked to the comment list, so the sender must attach that
				// type for this code.
				List<StoreComments> storeComments= (List<StoreComments>) msg.obj;
				if (null!=storeComments&&storeComments.size()>0) {
					iv_loading.setVisibility(View.GONE);
					ll_abnormal.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					showReviewList(storeComments);
				}else {
					mListView.onRefreshComplete();
					// An empty first page means the store has no comments, so the empty panel
					// replaces the list. An empty later page undoes the increment, so the next
					// pull-up asks for the same page again. Example: page 3 is empty, page goes
					// back to 2, and the next pull-up requests 3 again.
					if (page < 2) {
						ll_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setVisibility(View.VISIBLE);
						iv_abnormal.setImageResource(R.drawable.hssd_no_date);
						tv_info1.setVisibility(View.VISIBLE);
						tv_info1.setText("该餐厅暂无评论！");
						tv_info2.setVisibility(View.GONE);
						
						iv_loading.setVisibility(View.GONE);
						mListView.setVisibility(View.GONE);
					}else {
						page--;
						Toast.makeText(getApplicationContext(), "暂无更多评论数据", Toast.LENGTH_LONG).show();						
					}
					
				}
				break;
			case STORECOMMENTS_FAIL:
				// Undoes a load-more increment so a retry asks for the same page. Page 1 is never
				// lowered below 1.
				if (page > 1) {
					page--;
				}
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				// Underlines the second info line; its text comes from the layout, not from here.
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;
			case NETWORK_ERROR://网络有误
				if (page > 1) {
					page--;
				}
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.VISIBLE);
				tv_info1.setText("出错了");
				tv_info2.setVisibility(View.VISIBLE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				
				iv_loading.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;
			}
		}

	};
	
	/**
	 * Going back to page 1 makes showReviewList replace mList and build a new adapter.
	 */
	private void refreshOrdersData() {
		page = 1;
		NetUtil.storeComments(mHandler, storeId, page, num);
	}

	/**
	 * Raised before the request; mHandler rolls it back if the page is empty or the request fails.
	 */
	private void loadMoreData() {
		page++;
		
		NetUtil.storeComments(mHandler, storeId, page, num);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		
	}
	
}
