/*
 * Shows the signed-in user's coupons in a pull-to-refresh list and hosts the app's left sliding
 * menu for moving to other screens. onCreate looks up views, builds the menu and the avatar popup,
 * then asks NetUtil.couponUser for page 1; results come back as messages on mHandler, which hands
 * them to showCoupons or switches to an empty or error panel. A pull on the header resets page to
 * 1 and a pull on the footer moves it forward, and showCoupons uses page to decide whether to
 * replace or append mList. A broadcast receiver, registered in initView and unregistered in
 * onDestroy, keeps the menu's login label and avatar in step with login and logout. The avatar
 * popup chains the camera or gallery (request 10 or 11) into the system crop (request 12) and then
 * an upload through NetUtil.userPicture.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ActivityManager;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.ui.adapter.ListCouponsAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.PullToRefreshListView;
import com.rallavia.yanyu_new_android.util.ExitTimerTask;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.UserHelper;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CouponsListActivity extends BaseActivity{
	/**
	 * Values of msg.what that mHandler switches on; each is passed to the handler as a message
	 * code, not as a count.
	 */
	public static final int NETWORK_ERROR = 3;
	public static final int COUPONUSER_SUCCEED = 1;
	public static final int COUPONUSER_FAIL = 2;
	/**
	 * Left sliding menu laid over this screen's content; several clicks, the back key and the
	 * avatar popup toggle it.
	 */
	private SlidingMenu menu;
	/**
	 * Full-screen avatar picker built once in initUserIconPopouwindow; it is shown only when the
	 * avatar is clicked while the login flag is set.
	 */
	private PopupWindow mPop;
	DisplayImageOptions optionsIcon;
	RelativeLayout rl_coupons;
	PullToRefreshListView mListView;
	LinearLayout ll_abnormal,ll_start_yanyu,ll_find_restaurant,ll_reservation,ll_voucher,ll_invitation;
	ImageView iv_abnormal,iv_more,iv_choose_city,iv_search,iv_usericon,iv_loading;
	TextView tv_info1,tv_info2,tv_city,tv_setting,tv_feedback,tv_login,tv_popcity,tv_juli1,tv_juli2,
	tv_start_yanyu,tv_order,tv_reservation,tv_find_restaurant,tv_voucher,tv_invitation;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 1-based page of the latest request, with num items asked for per page. refreshOrdersData
	 * sets it to 1 and loadMoreData adds 1. An empty reply for page 2 or later takes it back by 1,
	 * so it never drops below 1.
	 */
	int page = 1;
	int num = 10;
	
	/**
	 * Runs exitTimerTask 2000 ms after the first back press that arms the exit flag. It is
	 * cancelled in onDestroy.
	 */
	private Timer tExit =new Timer();
	private ExitTimerTask  exitTimerTask=new ExitTimerTask ();
	
	// 初始化
		ListCouponsAdapter adapter;
		/**
		 * Rows shown by the list, shared with the adapter: they are cleared and refilled for page
		 * 1 and appended for later pages, and item clicks index into them.
		 */
		List<CouponUser> mList = new ArrayList<CouponUser>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupons_list);
		// initView has to run before initDate, because the reply handled by mHandler touches the
		// views initView looks up.
		initView();
		initSlidingMenu();
		initUserIconPopouwindow();
		initDate();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Marks the coupon entry (5) as the current section, so initMenuState highlights
		// tv_voucher when the menu opens.
		MyApplication.menuItem = 5;
	}
	
	private void initView() {
		rl_coupons = (RelativeLayout) findViewById(R.id.rl_coupons);
		mListView= (PullToRefreshListView) findViewById(R.id.lv_coupons);
		ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
		iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);
		iv_loading = (ImageView) findViewById(R.id.iv_loading);
		// The loading spinner runs from creation until the first reply hides iv_loading.
		AnimationDrawable  spinner = (AnimationDrawable)iv_loading.getBackground();
		spinner.start();
		tv_info1 = (TextView) findViewById(R.id.tv_info1);
		tv_info2 = (TextView) findViewById(R.id.tv_info2);
		rl_coupons.setOnClickListener(this);
		tv_info2.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent couponIntent = new Intent(getApplicationContext(), CoupondetailsActivity.class);
				// List positions are one ahead of mList, so position 1 maps to mList index 0. The
				// details screen gets the coupon id, store name, store id and item 2.
				couponIntent.putExtra("couponId", mList.get(position-1).getCouponNew().getId());
				couponIntent.putExtra("storeName", mList.get(position-1).getStoreName());
				couponIntent.putExtra("storeId", mList.get(position-1).getStoreId());
				couponIntent.putExtra("item", 2);
				startActivity(couponIntent);
			}
		});
		

		// 注册登录/退出登录广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.LOGIN_SUCCEED");
		filter.addAction("android.intent.action.EXIT_LOGIN_SUCCEED");
		// Listens for the app's own login and logout actions; this registration is paired with
		// unregisterReceiver in onDestroy.
		registerReceiver(loginReceiver, filter);
		// 下拉刷新  上拉加载更多
				mListView.setOnRefreshListener(new PullToRefreshListView.OnPullRefreshListener() {
					@Override
					public void onMoveRefresh() {
						
					}

					@Override
					public void onHeadRefresh() {
						// A header pull reloads from page 1, and a footer pull asks for the next
						// page.
						refreshOrdersData();
					}

					@Override
					public void onFootRefresh() {
						loadMoreData();
					}
				});
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		// Stops the back-press timer and clears the shared exit flag, so the next screen starts
		// with a single press not yet counted.
		tExit.cancel();
		UserHelper.setIsExit(false);
		super.onDestroy();
	}

	private void initDate() {
		// A userId of 0 means it is not loaded yet, so it is read from the "signinUserInfo"
		// preferences. With nobody signed in, the preference default of 0 is what gets sent.
		if(MyApplication.userId == 0){
			MyApplication.userId = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE).getLong("userId", 0);
		}
		NetUtil.couponUser(mHandler,  MyApplication.userId, page, num);
	}
	
	private void initSlidingMenu() {
		// Avatar image options: the default user icon is shown for an empty URI or a failed load,
		// with a disk cache, RGB_565 bitmaps and a 300 ms fade-in.
		optionsIcon = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.hssd_usericon)
		.showImageOnFail(R.drawable.hssd_usericon).resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
		.build();
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.LEFT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.hssd_cbl_yy);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.list_slidingmenu);
		
		// The menu views are looked up through the activity after setMenu has inflated
		// list_slidingmenu.
		tv_login= (TextView) findViewById(R.id.tv_login);
		tv_setting= (TextView) findViewById(R.id.tv_setting);
		tv_feedback= (TextView) findViewById(R.id.tv_feedback);
		iv_choose_city = (ImageView) findViewById(R.id.iv_choose_city);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_city.setText(MyApplication.city);
		tv_start_yanyu = (TextView) findViewById(R.id.tv_start_yanyu);
		tv_reservation= (TextView) findViewById(R.id.tv_reservation);
		tv_order= (TextView) findViewById(R.id.tv_reservation);
		tv_find_restaurant= (TextView) findViewById(R.id.tv_find_restaurant);
		tv_voucher= (TextView) findViewById(R.id.tv_voucher);
		tv_invitation= (TextView) findViewById(R.id.tv_invitation);
		iv_usericon= (ImageView) findViewById(R.id.iv_usericon);
		ll_start_yanyu = (LinearLayout) findViewById(R.id.ll_start_yanyu);
		ll_find_restaurant= (LinearLayout) findViewById(R.id.ll_find_restaurant);
		ll_reservation= (LinearLayout) findViewById(R.id.ll_reservation);
		ll_voucher= (LinearLayout) findViewById(R.id.ll_voucher);
		ll_invitation= (LinearLayout) findViewById(R.id.ll_invitation);
		SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE);
		boolean isLogin = userPre.getBoolean("isLogin", false);
		// When signed in, the login label is disabled and shows the saved nickname, and the saved
		// icon URL is loaded into the avatar. Otherwise the layout's defaults stay.
		if(isLogin){
			MyApplication.userNickName = userPre.getString("userName", "");
			tv_login.setEnabled(false);
			tv_login.setText(MyApplication.userNickName);
			MyApplication.userIconUrl = userPre.getString("userIconUrl", "");
			imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon,optionsIcon);
		}
		tv_login.setOnClickListener(this);
		iv_usericon.setOnClickListener(this);
		tv_setting.setOnClickListener(this);
		tv_feedback.setOnClickListener(this);
		
		ll_start_yanyu.setOnClickListener(this);
		ll_find_restaurant.setOnClickListener(this);
		ll_reservation.setOnClickListener(this);
		ll_invitation.setOnClickListener(this);
		ll_voucher.setOnClickListener(this);
		iv_choose_city.setOnClickListener(this);
		// 菜单关闭监听
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {
				// isShow is shared with onBackPressed: closing marks the menu hidden. Closing it
				// while signed out sends the user to LoginActivity with item 0.
				MyApplication.isShow = false;
				if(!MyApplication.getInstance().isLogin()){
					Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();
					Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
					loginIntent.putExtra("item", 0);
					startActivity(loginIntent);
					
				}

			}

		});
		// 菜单打开监听
		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				// The highlight is refreshed on each open, because menuItem may have been changed
				// by other screens.
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}
		});

	}
	
	/**
	 * 初始化菜单按钮状态
	 * @param item
	 */
	private void initMenuState(int item){
		// Paints the chosen entry red and the other four black: 1 start, 2 find restaurant, 3
		// invitation, 4 reservation, 5 voucher. For example, menuItem 5 from onResume turns
		// tv_voucher red. Any other value, such as the 0 set on exit, leaves the colours as they
		// were.
		switch(item){
		case 1:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 2:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 3:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 4:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_black));
			break;
		case 5:
			tv_start_yanyu.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_find_restaurant.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_invitation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_reservation.setTextColor(getResources().getColor(R.color.hssd_black));
			tv_voucher.setTextColor(getResources().getColor(R.color.hssd_red));
			break;

		}
	}
	// 服务请求回调
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case COUPONUSER_SUCCEED:
					@SuppressWarnings("unchecked")
					List<CouponUser> couponUsers = (List<CouponUser>) msg.obj;
					// A non-empty page hides the spinner and the abnormal panel, shows the list,
					// and merges the rows in showCoupons.
					if (couponUsers != null && couponUsers.size() > 0) {
						iv_loading.setVisibility(View.GONE);
						ll_abnormal.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						showCoupons(couponUsers);
					} else {
						mListView.onRefreshComplete();
						// An empty or null reply stops the refresh indicator. On page 1 it swaps
						// the list for the "no data" panel. On a later page it undoes
						// loadMoreData's increment: with page 1 loaded, a footer pull sets page 2,
						// the reply is empty, and page goes back to 1, so the next pull asks for
						// page 2 again.
						if (page < 2) {
							ll_abnormal.setVisibility(View.VISIBLE);
							iv_abnormal.setVisibility(View.VISIBLE);
							iv_abnormal.setImageResource(R.drawable.hssd_no_date);
							tv_info1.setVisibility(View.VISIBLE);
							tv_info1.setText("暂无优惠券数据");
							tv_info2.setVisibility(View.GONE);
							iv_loading.setVisibility(View.GONE);
							mListView.setVisibility(View.GONE);
						} else {
							page--;
							Toast.makeText(getApplicationContext(), "暂无更多优惠券数据",
									Toast.LENGTH_LONG).show();
						}
					}
				
					break;
				case COUPONUSER_FAIL:
					// A failed request replaces the list with the error panel and shows tv_info2
					// underlined as a retry link, whose click is handled in onClick. NETWORK_ERROR
					// below draws the same panel.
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
				case NETWORK_ERROR:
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


		private void showCoupons(List<CouponUser> list) {

			// Page 1 builds a new adapter over mList. A later page appends and notifies the
			// adapter that already exists, which a page 1 reply has to have created first.
			if (page == 1) {
				mList.clear();
				mList.addAll(list);
				adapter = new ListCouponsAdapter(mList, this);
				mListView.setAdapter(adapter);
			} else if (page > 1) {
				mList.addAll(list);
				adapter.notifyDataSetChanged();
			}
			// Closes whichever header or footer indicator started the request.
			mListView.onRefreshComplete();
		}
		/**
		 * 监听返回按钮事件
		 */
		@Override
		public void onBackPressed() {
			Log.d("wl", "33333"+MyApplication.isShow);
			// The first back press opens the menu instead of leaving. Once the menu is showing,
			// one press arms the exit flag, shows a toast and schedules a fresh ExitTimerTask 2000
			// ms out, after cancelling any pending one. A press while the flag is still set resets
			// menuItem to 0, clears the flag, finishes and asks ActivityManager to exit.
			if(!MyApplication.isShow){
				menu.toggle();
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
			}else{
				if(!UserHelper.getIsExit()){
					UserHelper.setIsExit(true);
					Toast.makeText(getApplicationContext(), R.string.press_once_again_exit, Toast.LENGTH_SHORT).show();
					if(null!=tExit){
						if(null!=exitTimerTask){
							exitTimerTask.cancel();
						}
						exitTimerTask = new ExitTimerTask();
						tExit.schedule(exitTimerTask, 2000);
					}
				}else{
					MyApplication.menuItem = 0;
					UserHelper.setIsExit(false);
					finish();
					ActivityManager.getInstance().exit();
				}
			}
			
		}

		

		@Override
		public void onClick(View v) {
			// BaseActivity gets the click first; the ids below are handled here as well.
			super.onClick(v);
			switch (v.getId()) {
			case R.id.tv_login:
				Intent intentLogin = new Intent(getApplicationContext(), LoginActivity.class);
				startActivity(intentLogin);
				break;
			case R.id.tv_info2:
				// Retry: the abnormal panel keeps only the spinner, whose animation is restarted,
				// and the current page is requested again through initDate.
				ll_abnormal.setVisibility(View.VISIBLE);
				iv_abnormal.setVisibility(View.GONE);
				iv_abnormal.setImageResource(R.drawable.hssd_error);
				tv_info1.setVisibility(View.GONE);
				tv_info2.setVisibility(View.GONE);
				tv_info2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				iv_loading.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				AnimationDrawable  spinner = (AnimationDrawable)iv_loading.getBackground();
				spinner.start();
				initDate();
				break;
			case R.id.rl_coupons:
				// Clicking the content area toggles the menu with the coupon entry highlighted.
				MyApplication.menuItem = 5;
				menu.toggle();
				initMenuState(MyApplication.menuItem);
				MyApplication.isShow = true;
				break;
			case R.id.iv_usericon:
				// The login flag is read from preferences at click time. When set, the menu is
				// toggled and the avatar popup is shown at the bottom centre of rl_coupons.
				boolean isLogin = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE).getBoolean("isLogin", false);
				if(isLogin){
					menu.toggle();
					mPop.showAtLocation(rl_coupons, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}else{
					Intent intentLogin2 = new Intent(getApplicationContext(), LoginActivity.class);
					startActivity(intentLogin2);
				}
				break;
			case R.id.iv_choose_city:
				Intent cityIntent = new Intent(this,ChooseCityActivity.class);
				// Request code 1: onActivityResult copies the returned "city" extra into tv_city.
				startActivityForResult(cityIntent, 1);
				break;
			case R.id.ll_start_yanyu:
				MyApplication.menuItem = 1;
				Intent startIntent = new Intent(getApplicationContext(), HomePageActivity.class);
				startActivity(startIntent);
				// The start and find-restaurant entries replace this screen. The invitation entry
				// below opens over it without finishing.
				finish();
				break;
			case R.id.ll_find_restaurant:
				MyApplication.menuItem = 2;
				Intent findIntent = new Intent(getApplicationContext(), FoundRestaurantActivity.class);
				startActivity(findIntent);
				finish();
				break;
			case R.id.ll_invitation:
				MyApplication.menuItem = 3;
				Intent invitationIntent = new Intent(getApplicationContext(), InvitationListActivity.class);
				startActivity(invitationIntent);
				break;
			case R.id.ll_reservation:
				// The reservation entry needs a login. Without one the user goes to LoginActivity
				// with item 0.
				if (MyApplication.getInstance().isLogin()) {
					MyApplication.menuItem = 4;
					Intent ordersIntent = new Intent(getApplicationContext(), OrdersListActivity.class);
					startActivity(ordersIntent);
					finish();
				} else {

					Toast.makeText(getApplicationContext(), "用户未登录",
							Toast.LENGTH_LONG).show();
					Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
					loginIntent.putExtra("item", 0);
					startActivity(loginIntent);
				}
				break;
			case R.id.ll_voucher:
				MyApplication.menuItem = 5;
				// Coupons is this screen, so when signed in the voucher entry only toggles the
				// menu. Otherwise login opens with item 2.
				if (MyApplication.getInstance().isLogin()) {
					menu.toggle();
				} else {

					Toast.makeText(getApplicationContext(), "用户未登录",
							Toast.LENGTH_LONG).show();
					Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
					loginIntent.putExtra("item", 2);
					startActivity(loginIntent);
				}
				break;
			case R.id.tv_feedback:
				Intent feedIntent = new Intent(this,FeedBackActivity.class);
				startActivity(feedIntent);
				break;
			case R.id.tv_setting:
				Intent setIntent = new Intent(this,SettingActivity.class);
				startActivity(setIntent);
				break;
			}
		}
		@SuppressWarnings("deprecation")
		protected void initUserIconPopouwindow() {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.pop_usericon, null);
			LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
			Button btn_photograph = (Button) layout.findViewById(R.id.btn_photograph);
			Button btn_photoalbum = (Button) layout.findViewById(R.id.btn_photoalbum);
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

			// 创建全屏的PopupWindow实例
			mPop = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			mPop.setFocusable(true);
			mPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));

			layout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 点击弹出框外部区域时关闭弹出框
					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
						menu.toggle();
					}
				}
			});
			// Giving the panel its own listener makes it clickable, so taps inside it do not fall
			// through to the root listener and close the popup.
			ll_popbg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LogUtil.d("wl", "usericon--pop区域");
				}
			});
			btn_photograph.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The camera writes its picture to temp.jpg on external storage.
					// onActivityResult picks it up under request 10 and sends it to cropping.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, 
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
					startActivityForResult(intent, 10);

				}
			});
			btn_photoalbum.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Gallery pick under request 11; the chosen image's Uri arrives in the result
					// data.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(intent, 11);

				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 销毁弹出框
					if (mPop != null && mPop.isShowing()) {
						mPop.dismiss();
						menu.toggle();
					}
				}
			});

		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The "city" extra is read for any result that carries data, but it is used only for
			// request 1. Request 12 carries the cropped bitmap in the "data" extra, which is
			// encoded with TransBitmap and uploaded with a timestamp name and jpg type; the popup
			// then closes, the avatar shows the photo, and the menu toggles.
			if(data!=null){
				String city = data.getStringExtra("city");
				if(requestCode == 1){
					tv_city.setText(city);
				}else if(requestCode == 12){
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						String file = TransBitmap.bitmaptoString(photo);
						long time = System.currentTimeMillis();
						if(MyApplication.userId == 0){
							MyApplication.userId = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE).getLong("userId", 0);
						}
						NetUtil.userPicture(mHandler, file, time+"", "jpg", MyApplication.userId,2);
						if (mPop != null && mPop.isShowing()) {
							mPop.dismiss();
						}
						iv_usericon.setImageBitmap(photo);
						menu.toggle();
					}
				}
				
			}
			// The camera result is handled outside the data check, because a capture with
			// EXTRA_OUTPUT may return no data Intent. Only RESULT_OK goes on to cropping.
			if (requestCode == 10) {
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/temp.jpg");
				if(resultCode==RESULT_OK){
					startPhotoZoom(Uri.fromFile(temp));
				}

			} else if (requestCode == 11) {
				// A gallery result needs the data Intent for the picked Uri.
				if(data!=null){
					Uri uri = data.getData();
					startPhotoZoom(uri);
				}
				
			}
		}
		/**
		 * Opens the system crop activity on the picked image: a visible 1:1 crop box with 150×150
		 * output. return-data is set so the bitmap comes back in the "data" extra that
		 * onActivityResult reads under request code 12.
		 */
		public void startPhotoZoom(Uri uri) {
			// 调用系统中自带的图片剪裁
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// 设置裁剪框可见
			intent.putExtra("crop", "true");
			// aspectX , aspectY :宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX , outputY : 裁剪图片宽高
			intent.putExtra("outputX", 150);  
			intent.putExtra("outputY", 150);  
			intent.putExtra("return-data", true);  
			startActivityForResult(intent, 12);
		}
		private void refreshOrdersData() {
			// Starting again from page 1 makes showCoupons replace the list instead of appending.
			page = 1;
			NetUtil.couponUser(mHandler, MyApplication.userId, page, num);
		}

		private void loadMoreData() {
			// Increments first, so this request is for the following page. An empty reply rolls
			// the increment back in mHandler.
			page++;
			NetUtil.couponUser(mHandler, MyApplication.userId, page, num);
		}

		/**
		 * On login, the label is disabled and the nickname and icon URL are filled from
		 * preferences only when the cached values are empty; the icon loads without optionsIcon.
		 * On logout, the label is re-enabled, reset to "登录", and the avatar goes back to the
		 * default icon.
		 */
		private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Log.d("wl", "登录--退出广播接收成功----"+action);
				if ("android.intent.action.LOGIN_SUCCEED".equals(action)) {
					tv_login.setEnabled(false);
					if(TextUtils.isEmpty(MyApplication.userNickName)){
						MyApplication.userNickName = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE).getString("userName", "");
					}
					tv_login.setText(MyApplication.userNickName);
					if(TextUtils.isEmpty(MyApplication.userIconUrl)){
						MyApplication.userIconUrl = MyApplication.getInstance().getSharedPreferences("signinUserInfo", MODE_PRIVATE).getString("userIconUrl", "");
					}
					imageLoader.displayImage(MyApplication.userIconUrl, iv_usericon);
				}else if("android.intent.action.EXIT_LOGIN_SUCCEED".equals(action)){
					tv_login.setEnabled(true);
					tv_login.setText("登录");
					iv_usericon.setImageResource(R.drawable.hssd_usericon);
				}
			}
		};
}
