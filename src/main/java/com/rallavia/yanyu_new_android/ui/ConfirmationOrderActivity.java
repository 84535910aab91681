/*
 * Confirms a dine-in dish order or a table booking passed in the launching intent, then submits it
 * and drives payment through Alipay or WeChat Pay. The intent's TradeInfo fills the form and
 * totals, and the activity requests booking notes, deposit settings and coupons. From then on
 * every result arrives as a message on mHandler, which starts the next step. The pay button calls
 * disposedOrder to save or update the trade. On success the discount is cached, then either
 * doPayment runs the Alipay client or a WeChat prepay id is fetched and sent. Both payment results
 * end in RQF_PAY, which reports the payment to the server. The steps share trade, mTradeTable,
 * item, payItem, tag, discountFee and countPrice.
 */
package com.rallavia.yanyu_new_android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.alipay.android.msp.demo.Rsa;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rallavia.platform.common.pay.tenpay.Prepay;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu.wxapi.WXPayEntryActivity;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.CouponUser;
import com.rallavia.yanyu_new_android.bean.TradeInfo;
import com.rallavia.yanyu_new_android.ui.adapter.ExpandableAdapter3;
import com.rallavia.yanyu_new_android.ui.adapter.ListChooseCouponAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListConmitDishesAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListSearchDishesAdapter3;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.Utility;
import com.rallavia.yanyu_new_android.util.http.DateAdapter;
import com.rallavia.yanyu_new_android.util.http.Exclude;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 确定订单Activity
 */
public class ConfirmationOrderActivity extends BaseActivity {
	
	/**
	 * Exit dialog from showExitAlert, kept so the tv_payment click can dismiss it.
	 */
	AlertDialog dlg = null;
	
	AlertDialog dlg2 = null;
	
	/**
	 * Trade returned by the save request; item 1 payment steps take its code, and disposedOrder(2)
	 * copies that code onto mTradeTable.
	 */
	TradeNew trade;
	
	TextView tv_storename;

	TextView tv_tabletype;

	TextView tv_bookingtime;

	EditText ed_username;

	EditText ed_phonenum;

	TextView textView3;

	TextView textView2;

	TextView textView4;

	TextView tv_table_tag;

	TextView tv_booking_money;

	TextView tv_dishesnum;// 已点多少道菜
	
	TextView tv_count_price;// 菜品总价格

	TextView tv_count_oldprice;// 菜品总价格
	
	ImageView iv_back;//返回按钮

	EditText ed_leave_message;// 留言编辑框

	ListView lv_selected_dishes;// 已经选择的菜品
	
	RelativeLayout rl_coupons_choose;//选择优惠
	
	TextView tv_coupons_name;//选择优惠名称

	Button btn_man;

	Button btn_woman;

	Button btn_alipay;

	Button btn_wxpay;

	Button btn_payment;

	TextView textView8;// 商家须知

	TextView tv_purchase_notes;// 商家须知内容

	LinearLayout ll_dishes_count;// 菜品信息的头部
	
	View v_dishes_line;//分割线
	
	TextView tv_business_description;//商家须知内容
	private PopupWindow mPop;
	ProgressHUD progressHUD;
	
	public static final int CONFIGUREBOOKINGTABLE_SUCCEED = 0x01;//请求须知成功
	public static final int CONFIGUREBOOKINGTABLE_FAIL = 0x02;//请求须知异常
	public static final int NETWORK_ERROR = 0x03;//网络异常
	public static final int BOOKINGTABLESETTING_SUCCEED = 0x04;//定金接口成功
	public static final int BOOKINGTABLESETTING_FAIL = 0x05;//定金接口异常
	public static final int CALCCOUPONUSER_SUCCEED = 0x06;//优惠接口成功
	public static final int CALCCOUPONUSER_FAIL = 0x07;//优惠接口异常
	public static final int SAVETABLETRADE_SUCCEED = 0x08;//订号接口成功
	public static final int SAVETABLETRADE_FAIL = 0x09;//订号接口异常
	public static final int CACHE_SUCCEED = 0x0A;//提交后台缓存成功
	public static final int CACHE_FAIL = 0x0B;//提交后台缓存失败
	private static final int RQF_PAY = 0x0C;//支付宝客户端回调值
	private static final int RQF_PAY_FAIL = 0x0D;//客户端调用异常
	public static final int PAYTRADE_SUCCEED = 0x0E;//订单提交后台成功
	public static final int PAYTRADE_FAIL = 0x0F;//订单提交后台失败
	public static final int TABLETRADESATE_SUCCEED = 0x10;//订单状态接口成功
	public static final int TABLETRADESATE_FAIL = 0x11;//订单状态接口异常
	public static final int UPDATETABLETRADE_SUCCEED = 0x12;//修改订单接口成功
	public static final int UPDATETABLETRADE_FAIL = 0x13;//修改订单接口异常
	public static final int PREPAYID_SUCCEED = 0x14;//微信落单接口成功
	public static final int PREPAYID_FAIL = 0x15;//微信落单接口异常
	

	List<CouponUser> couponUsers;//每个用户拥有的优惠
	
	/**
	 * Built from the intent's TradeInfo; disposedOrder fills in its contact, sex, price and
	 * payment fields before it is sent as JSON.
	 */
	TradeTable mTradeTable;// 用户提交的排号信息

	public static final String TAG = "alipay-sdk";
	
	/**
	 * Read from btn_payment's tag on each pay click, so it always matches the mode chosen in
	 * initDate.
	 */
	int tag = 0;// 状态标识：1表示立即付款，0表示立即订座

	int isPartner = 0; // 0:非合伙人 1:合伙人

	/**
	 * Stays 0 until a pay-method button is clicked; with 0 the cache and update success cases
	 * start no payment.
	 */
	int payItem = 0;// 支付方式，1表示支付宝支付，2表示微信支付
	
	long storeId = 0;
	
	String storeName = "";
	
	/**
	 * Total dish quantity, summed in initDate.
	 */
	int count = 0;
	/**
	 * Discount of the selected coupon; set from the first coupon when they load and replaced on
	 * each popup pick.
	 */
	float discountFee = 0;	
	/**
	 * Dish total at payment price, or the deposit for a paid booking; the Alipay total_fee is this
	 * minus discountFee.
	 */
	float countPrice = 0;
	float countOldPrice = 0;
	float money = 0;
	/**
	 * From the intent; 1 takes the trade code returned by the save request, 2 takes mTradeTable's
	 * own code, and it also picks save or update in disposedOrder.
	 */
	int item = 0;
	/**
	 * Set only after an immediate-payment order has been saved, so leaving afterwards shows the
	 * exit dialog instead of closing.
	 */
	boolean isSave = false;	// 中途退出 
	
	List<Orders> mOrders;// 用户点的菜品信息

	TradeInfo mTradeInfo;// 该类包含用于显示的排号信息和点菜信息

	int isTradePay = 0;// 0:不需要支付 1:需要支付

	/**
	 * Created on the main thread, so every step below runs there and may touch views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any reply ends the spinner shown by the pay click, whichever request it answers.
			if (progressHUD != null && progressHUD.isShowing()) {
				progressHUD.dismiss();
			}
			switch (msg.what) {
			case CONFIGUREBOOKINGTABLE_SUCCEED:// 商家须知接口成功
				Configure configure = (Configure) msg.obj;
				if (null != configure) {
					tv_purchase_notes.setText(configure.getDetails());
				} else {
					Toast.makeText(getApplicationContext(), "数据异常", 0)
							.show();
				}
				break;

			case CONFIGUREBOOKINGTABLE_FAIL:// 商家须知接口异常
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case NETWORK_ERROR:
				textView3.setVisibility(View.GONE);
				rl_coupons_choose.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "网络异常", 0).show();
				break;

			case BOOKINGTABLESETTING_SUCCEED:// 定金接口成功
				BookingTableSetting mTableSetting = (BookingTableSetting) msg.obj;
				if (null != mTableSetting) {
					textView8.setVisibility(View.VISIBLE);
					tv_business_description.setVisibility(View.VISIBLE);
					tv_business_description.setText(mTableSetting.getDetails());
				} else {
					textView8.setVisibility(View.GONE);
					tv_business_description.setVisibility(View.GONE);
				}
				break;

			case BOOKINGTABLESETTING_FAIL:// 定金接口异常
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case CALCCOUPONUSER_SUCCEED:// 优惠接口成功
				// The same list backs the coupon popup, so it is rebuilt below once the data is
				// here.
				couponUsers = (List<CouponUser>) msg.obj;
				
				if (couponUsers != null && couponUsers.size() > 0) {
					textView3.setVisibility(View.VISIBLE);
					rl_coupons_choose.setVisibility(View.VISIBLE);
					
					// The first coupon is preselected. Example: countPrice 120 and discount 20
					// show "￥100.0", with the struck-through old total beside it.
					tv_coupons_name.setText(couponUsers.get(0)
							.getCouponNew().getCouponName());
					discountFee = couponUsers.get(0).getDiscountFee();
					
					if (discountFee > 0) {
						// 计算菜品总价格
						tv_count_price.setText("￥"
								+ (countPrice - discountFee));
						tv_count_oldprice.setText("￥" + countOldPrice);
						tv_count_oldprice.setVisibility(View.VISIBLE);
					}
					
					// The popup built in onCreate had a null list, so it is built again over the
					// loaded coupons.
					initPopouwindow();// 优惠弹出框
				} else {
					textView3.setVisibility(View.GONE);
					rl_coupons_choose.setVisibility(View.GONE);
				}
				break;

			case CALCCOUPONUSER_FAIL:// 优惠接口异常
				textView3.setVisibility(View.GONE);
				rl_coupons_choose.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case SAVETABLETRADE_SUCCEED:// 订号接口成功
				// Only a paid order continues to payment; a free booking goes straight to the
				// success screen.
				if (tag == 1) {// 如果立即付款
					isSave = true;
					//用户下单成功,将下单信息置0
					OrderActivity.countPrice = 0;
					OrderActivity.countOldPrice = 0;
					OrderActivity.selectNum = 0;
					OrderActivity.selectedList.clear();
					//清空已添加菜品的记录
					ListSearchDishesAdapter3.focusIds.clear();
					ListSearchDishesAdapter3.focusIds3.clear();
					ExpandableAdapter3.focusIds2.clear();
					trade = (TradeNew) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("userId", MyApplication.userId);
						// The cache entry is keyed by the new trade code and carries the user, an
						// empty coupon id and the current discount; its success reply starts
						// payment.
						jsonObject.put("couponId", "");
						jsonObject.put("discountFee", discountFee);
						String parameterString = jsonObject.toString();
						NetUtil.cache(mHandler, trade.getCode(),
								parameterString);// 再提交后台缓存一遍
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {// 立即定座
					trade = (TradeNew) msg.obj;
					Intent mIntent = new Intent(getApplicationContext(),
							BookingTableSucceedActivity.class);
					startActivity(mIntent);
				}
				break;

			case SAVETABLETRADE_FAIL:// 订号接口异常
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case CACHE_SUCCEED:
				// Alipay signs and pays locally; WeChat first needs a prepay id from the server
				// for the trade code that item selects.
				if (payItem == 1) {
					doPayment();
				} else if (payItem == 2) {
					if (item == 1) {
						NetUtil.prepayid(mHandler, trade.getCode());
					} else if (item == 2) {
						NetUtil.prepayid(mHandler, mTradeTable.getCode());
					}
				}
				break;

			case CACHE_FAIL:
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case RQF_PAY:// 支付宝客户端回调值
				// Clears the WeChat flag so that a later onStart or onResume does not report the
				// same result again.
				WXPayEntryActivity.isWxPaySucceed = 0;
				// Any item other than 1 takes the booking table's code.
				String tradeCode = item == 1 ? trade.getCode() : mTradeTable.getCode();
				if (payItem == 1) {// 支付宝
					// The pay-type code is 101 for the Alipay branch and 103 for the WeChat
					// branch; the amount sent is countPrice.
					NetUtil.payTrade(mHandler, countPrice, tradeCode,
							101);// 提交后台等待后台交易成功后接口返回
				} else if (payItem == 2) {// 微信
					NetUtil.payTrade(mHandler, countPrice, tradeCode, 103);// 提交后台等待后台交易成功后接口返回
				}
				LogUtil.d("wl", "RQF_PAY调用");
				break;

			case RQF_PAY_FAIL:// 客户端调用异常
				Toast.makeText(getApplicationContext(), "支付失败", 0).show();
				break;

			case PAYTRADE_SUCCEED:// 订单提交后台成功
				Intent mIntent = new Intent(getApplicationContext(), OrdersListActivity.class);
				startActivity(mIntent);	
				Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
				
				break;

			case PAYTRADE_FAIL:// 订单提交后台失败
				Toast.makeText(getApplicationContext(), "支付异常", 0).show();
				break;

			case TABLETRADESATE_SUCCEED:// 订单状态接口成功
				TradeNew mTrade = (TradeNew)msg.obj;
				// Stores the status in the field declared below the handler.
				state = mTrade.getStatusId().intValue();
				//100:待付款
				if (state == 100) {
					// A still-unpaid order is sent again as an update; disposedOrder re-checks
					// name and phone, and its success reply restarts payment.
					disposedOrder(2);
				} else {
					Toast.makeText(getApplicationContext(), "该订单已过期", 0).show();
					Intent mIntent1 = new Intent(getApplicationContext(), OrdersListActivity.class);
					startActivity(mIntent1);
					finish();
				}
				break;

			case TABLETRADESATE_FAIL:// 订单状态接口异常
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case UPDATETABLETRADE_SUCCEED:// 修改订单接口成功
				if (payItem == 1) {
					doPayment();
				} else if (payItem == 2) {
					if (item == 1) {
						NetUtil.prepayid(mHandler, trade.getCode());
					} else if (item == 2) {
						NetUtil.prepayid(mHandler, mTradeTable.getCode());
					}
				}
				break;

			case UPDATETABLETRADE_FAIL:// 修改订单接口异常
				Toast.makeText(getApplicationContext(), "服务器异常", 0).show();
				break;

			case PREPAYID_SUCCEED:// 微信落单接口成功
				Prepay mPrepay = (Prepay) msg.obj;
				if (null != mPrepay) {
					sendPayReq(mPrepay);
				} else {
					Toast.makeText(getApplicationContext(), "支付失败", 0).show();
				}
				break;

			case PREPAYID_FAIL:// 微信落单接口异常
				Toast.makeText(getApplicationContext(), "支付失败", 0).show();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Status of the saved trade, read by the order-status request started from the exit dialog.
	 */
	long state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firm_order);

		initView();
		// Built before initDate, when couponUsers is still null; the coupon reply builds it again.
		initPopouwindow();
		initDate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// WeChat returns its result through a static flag on WXPayEntryActivity, so it is checked
		// whenever this screen comes back.
		doWxPayment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs after onStart; doWxPayment clears the flag before posting, so one result posts
		// one message.
		doWxPayment();
	}

	// 初始化组件id
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		
		tv_storename = (TextView) findViewById(R.id.tv_storename);
		tv_tabletype = (TextView) findViewById(R.id.tv_tabletype);
		tv_bookingtime = (TextView) findViewById(R.id.tv_bookingtime);
		ed_username = (EditText) findViewById(R.id.ed_username);
		ed_phonenum = (EditText) findViewById(R.id.ed_phonenum);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView4 = (TextView) findViewById(R.id.textView4);
		tv_table_tag = (TextView) findViewById(R.id.tv_table_tag);
		tv_booking_money = (TextView) findViewById(R.id.tv_booking_money);

		// 菜品
		tv_dishesnum = (TextView) findViewById(R.id.tv_dishesnum);
		tv_count_price = (TextView) findViewById(R.id.tv_count_price);
		tv_count_oldprice = (TextView) findViewById(R.id.tv_count_oldprice);
		tv_purchase_notes = (TextView) findViewById(R.id.tv_purchase_notes);
		// The old total is drawn struck through, next to the discounted total.
		tv_count_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_business_description = (TextView) findViewById(R.id.tv_business_description);
		// 商家须知
		textView8 = (TextView) findViewById(R.id.textView8);
		// 选择优惠
		tv_coupons_name = (TextView) findViewById(R.id.tv_coupons_name);
		// 选择性别
		btn_woman = (Button) findViewById(R.id.btn_woman);
		btn_man = (Button) findViewById(R.id.btn_man);

		// 选择支付方式
		btn_alipay = (Button) findViewById(R.id.btn_alipay);
		btn_wxpay = (Button) findViewById(R.id.btn_wxpay);

		btn_payment = (Button) findViewById(R.id.btn_payment);

		// 留言
		ed_leave_message = (EditText) findViewById(R.id.ed_leave_message);

		rl_coupons_choose = (RelativeLayout) findViewById(R.id.rl_coupons_choose);

		lv_selected_dishes = (ListView) findViewById(R.id.lv_selected_dishes);

		ll_dishes_count = (LinearLayout) findViewById(R.id.ll_dishes_count);
		v_dishes_line = findViewById(R.id.v_dishes_line);

		iv_back.setOnClickListener(this);
		btn_woman.setOnClickListener(this);
		btn_man.setOnClickListener(this);
		btn_alipay.setOnClickListener(this);
		btn_wxpay.setOnClickListener(this);
		btn_payment.setOnClickListener(this);
		rl_coupons_choose.setOnClickListener(this);
	}

	// 显示具体数据
	private void initDate() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isPartner = bundle.getInt("isPartner");
			storeId = bundle.getLong("storeId");
			storeName = bundle.getString("storeName");
			mTradeInfo = (TradeInfo) bundle.get("tradeInfo");
			item = bundle.getInt("item");
			mTradeTable = mTradeInfo.getTradeTable();

			mOrders = mTradeInfo.getOrders();
			// Each dish adds num times its price. Example: num 2, payment 18, price 20 add 2 to
			// count, 36 to countPrice and 40 to countOldPrice.
			if (mOrders.size() > 0) { // 堂吃->计算点菜的总价
				// 订座相关信息,隐藏
				tv_booking_money.setVisibility(View.GONE);
				tv_table_tag.setVisibility(View.GONE);
				btn_alipay.setVisibility(View.VISIBLE);
				btn_wxpay.setVisibility(View.VISIBLE);
				
				isTradePay = 1;
				btn_payment.setTag(1);

				for (int i = 0; i < mOrders.size(); i++) {
					count += mOrders.get(i).getNum();
					countPrice += mOrders.get(i).getPayment() * mOrders.get(i).getNum();
					countOldPrice  += mOrders.get(i).getPrice() * mOrders.get(i).getNum();					
				}
			} else { // 订座->不显示点菜的相关信息
				textView2.setVisibility(View.GONE);
				textView4.setVisibility(View.GONE);
				lv_selected_dishes.setVisibility(View.GONE);
				ll_dishes_count.setVisibility(View.GONE);
				v_dishes_line.setVisibility(View.GONE);

				tv_booking_money.setText("订金：￥" + mTradeTable.getLowerConsume());
				
				// A booking is free when the deposit is 0 or less, or the user is not a partner;
				// then payment buttons are hidden and the button tag is 0.
				if (mTradeTable.getLowerConsume() <= 0 || isPartner == 0) {
					tv_table_tag.setVisibility(View.GONE);
					btn_alipay.setVisibility(View.GONE);
					btn_wxpay.setVisibility(View.GONE);
					tv_booking_money.setVisibility(View.GONE);

					// 点击按钮的事件
					btn_payment.setText("立即订座");
					btn_payment.setTag(0);
				} else {
					isTradePay = 1;
					// For a paid booking the deposit becomes the amount to pay.
					countPrice = mTradeTable.getLowerConsume();
					
					textView2.setVisibility(View.VISIBLE);
					tv_table_tag.setVisibility(View.VISIBLE);
					btn_alipay.setVisibility(View.VISIBLE);
					btn_wxpay.setVisibility(View.VISIBLE);
					tv_booking_money.setVisibility(View.VISIBLE);

					btn_payment.setText("立即付款");
					btn_payment.setTag(1);
				}
			}
			// The button tag read on click carries this paid or free mode.
			mTradeTable.setIsTradePay(isTradePay);// 设置订座的支付属性
		}

		// 展示布局
		showDate();

		// 请求预定须知
		NetUtil.configureBookingTable(mHandler, 1);
		// 请求定金
		NetUtil.bookingTableSetting(mHandler, storeId, 1);
		// 请求优惠信息
		NetUtil.calcCouponUser(mHandler, mTradeTable.getUserId(),
				storeId, mTradeInfo.getNoDiscountMoney());
	}

	/**
	 * SignType:RSA
	 * 
	 * @return
	 */
	private String getSignType() {
		String getSignType = "sign_type=\"RSA\"";
		return getSignType;
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 * @param item
	 *            资源号
	 * 
	 */
	private String getNewOrderInfo(int item) {
		// Builds key="value" pairs joined by &, the order string the Alipay client signs and
		// parses.
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"");
		sb.append("YOUR_PARTNER_ID");
		sb.append("\"&out_trade_no=\"");
		// Item 1 uses the code of the trade just saved, item 2 the existing table code; any other
		// item leaves out_trade_no empty.
		switch (item) {
		case 1:
			sb.append(trade.getCode());
			break;
		case 2:
			sb.append(mTradeTable.getCode());
			break;
		}
		sb.append("\"&subject=\"");
		sb.append("订单");
		sb.append("\"&body=\"");
		sb.append("预定订单");
		sb.append("\"&total_fee=\"");
		// Paid amount in yuan after the coupon. Example: 36 - 5 appends "31.0".
		sb.append(countPrice - discountFee); // 以元为单位
		sb.append("\"&notify_url=\"");
		// 网址需要做URL编码
		sb.append(URLEncoder
				.encode("http://192.168.1.2:8280/appmanagement/alipayClientPay/alipayNotify"));
		sb.append("\"&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"UTF-8");
		sb.append("\"&return_url=\"");
		sb.append(URLEncoder.encode("http://m.alipay.com"));
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=\"");
		sb.append("YOUR_PARTNER_ID");
		sb.append("\"&it_b_pay=\"1m");
		sb.append("\"");

		return new String(sb);
	}

	/**
	 * Runs only after the trade is saved or updated, because getNewOrderInfo reads its code.
	 */
	private void doPayment() {
		try {
			Log.i("ExternalPartner", "onItemClick");
			String info = getNewOrderInfo(item);
			// The signature is URL-encoded before it is added, and sign_type follows it, so both
			// come after the signed text.
			String sign = Rsa.sign(info, "YOUR_RSA_PRIVATE_KEY");
			sign = URLEncoder.encode(sign);
			info += "&sign=\"" + sign + "\"&" + getSignType();
			Log.i("ExternalPartner", "start pay");
			// start the pay.
			Log.i(TAG, "info = " + info);

			final String orderInfo = info;
			// AliPay.pay blocks until the client returns, so it runs off the main thread and
			// reports back through mHandler.
			new Thread() {
				public void run() {
					AliPay alipay = new AliPay(ConfirmationOrderActivity.this,
							mHandler);

					String result = alipay.pay(orderInfo);
					// 如果支付成功，才调用后台接口
					String strRet = result.split(";")[0];
					if (strRet.replace("resultStatus={", "").replace("}", "").equals("9000")) {
						Log.i(TAG, "result = " + result);
						Message msg = new Message();
						msg.what = RQF_PAY;
						msg.obj = result;
						mHandler.sendMessage(msg);
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						mHandler.sendEmptyMessage(RQF_PAY_FAIL);
					}

				}
			}.start();
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
		}
	}

	private void doWxPayment() {
		// Flag 1 posts RQF_PAY and 2 posts RQF_PAY_FAIL; other values leave it alone.
		if (WXPayEntryActivity.isWxPaySucceed == 1) {
			WXPayEntryActivity.isWxPaySucceed = 0;
			mHandler.sendEmptyMessage(RQF_PAY);
		} else if (WXPayEntryActivity.isWxPaySucceed == 2) {
			WXPayEntryActivity.isWxPaySucceed = 0;
			mHandler.sendEmptyMessage(RQF_PAY_FAIL);
		}
	}

	// 微信支付
	private void sendPayReq(Prepay prepay) {

		// Copies the server's prepay fields one to one into the WeChat request; the result later
		// arrives through doWxPayment.
		PayReq req = new PayReq();
		req.appId = prepay.getAppid();
		req.partnerId = prepay.getPartnerid();
		req.prepayId = prepay.getPrepayid();
		req.nonceStr = prepay.getNoncestr();
		req.timeStamp = prepay.getTimestamp();
		req.packageValue = prepay.getPackages();
		req.sign = prepay.getSign();
		MyApplication.getInstance().getIwxapi().sendReq(req);
	}

	// 显示具体界面数据
	private void showDate() {
		// The default sex 0 matches the one btn_woman sets.
		mTradeTable.setSexId(0);
		tv_storename.setText(storeName);
		tv_tabletype.setText(mTradeTable.getTableType() + "("
				+ mTradeTable.getTableNum() + "人)");
		tv_bookingtime.setText(DateTool.DateToStr(
				mTradeTable.getMealDate(), "E ( yyyy-MM-dd ) HH:mm"));

		ed_phonenum.setText(mTradeTable.getContactMoblie());
		ed_username.setText(mTradeTable.getContact());

		// 菜品信息
		ListConmitDishesAdapter adapter = new ListConmitDishesAdapter(mOrders,
				this, mHandler);
		lv_selected_dishes.setAdapter(adapter);
		// The list sits inside a scrolling page, so its height is fixed from its rows.
		Utility.setListViewHeightBasedOnChildren(lv_selected_dishes);
		tv_dishesnum.setText(count + "");
		tv_count_price.setText("￥"+countPrice);
		tv_count_oldprice.setText("￥" + countOldPrice);

		// The struck-through old total shows only when the totals differ, as for bookings, where
		// both stay 0 when free.
		if (countPrice == countOldPrice) {
			tv_count_oldprice.setVisibility(View.GONE);
		} else {
			tv_count_oldprice.setVisibility(View.VISIBLE);
		}
	}

	/** 优惠框 */
	protected void initPopouwindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.coupons_pop, null);
		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_coupons_bg);
		ListView listView = (ListView) layout.findViewById(R.id.lv_coupons);
		ListChooseCouponAdapter adapter = new ListChooseCouponAdapter(couponUsers, this, mHandler);
		listView.setAdapter(adapter);

		// The popup fills the screen; a tap on the root layout outside the panel dismisses it.
		mPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mPop.setFocusable(true);
		mPop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.hssd_pop_bg));

		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}
		});
		
		// Has its own listener, so taps on the panel stay there and do not reach the root and
		// close the popup.
		ll_popbg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				MobclickAgent.onEvent(ConfirmationOrderActivity.this, "couponSelectionButton");
				
				// Overwrites the discount that disposedOrder and the Alipay total later read.
				discountFee = couponUsers.get(position).getDiscountFee();
				
				tv_coupons_name.setText(couponUsers.get(position)
						.getCouponNew().getCouponName());
				
				if (discountFee > 0) {
					// 计算菜品总价格
					tv_count_price.setText("￥"
							+ (countPrice - discountFee));
					tv_count_oldprice.setText("￥" + countOldPrice);
					tv_count_oldprice.setVisibility(View.VISIBLE);
				} else {
					tv_count_price.setText("￥" + countPrice);
					tv_count_oldprice.setVisibility(countPrice == countOldPrice ? View.GONE : View.VISIBLE);
				}
				
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (isSave) {
			showExitAlert();
		} else {
			finish();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.iv_back:// 返回键
			if (isSave) {
				showExitAlert();
			} else {
				finish();
			}
			break;

		case R.id.btn_payment:// 支付
			// The tag was set in initDate: 1 means pay now, 0 means book only.
			tag = (Integer) btn_payment.getTag();
			if(tag == 0){
				progressHUD = ProgressHUD.show(this, "订座中...", true, false);
			}else{
				progressHUD = ProgressHUD.show(this, "确认订单中...", true, false);
			}
			// Uses the intent's item, so it saves a new trade or updates an existing one.
			disposedOrder(item);
			break;

		case R.id.btn_woman:// 女生
			mTradeTable.setSexId(0);
			btn_woman.setBackgroundResource(R.drawable.hssd_order_choose);
			btn_man.setBackgroundResource(R.drawable.hssd_order_grey);
			btn_woman.setTextColor(getResources().getColor(R.color.hssd_red));
			btn_man.setTextColor(getResources().getColor(
					R.color.hssd_dark_grey));
			break;

		case R.id.btn_man:// 男生
			mTradeTable.setSexId(1);
			btn_woman.setBackgroundResource(R.drawable.hssd_order_grey);
			btn_man.setBackgroundResource(R.drawable.hssd_order_choose);
			btn_woman
					.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_man.setTextColor(getResources().getColor(R.color.hssd_red));
			break;

		case R.id.btn_alipay:// 支付宝
			payItem = 1;
			btn_alipay.setBackgroundResource(R.drawable.hssd_order_choose);
			btn_wxpay.setBackgroundResource(R.drawable.hssd_order_grey);
			btn_alipay.setTextColor(getResources().getColor(R.color.hssd_red));
			btn_wxpay.setTextColor(getResources().getColor(
					R.color.hssd_dark_grey));
			break;

		case R.id.btn_wxpay:// 微信支付
			payItem = 2;
			btn_alipay.setBackgroundResource(R.drawable.hssd_order_grey);
			btn_wxpay.setBackgroundResource(R.drawable.hssd_order_choose);
			btn_alipay.setTextColor(getResources().getColor(
					R.color.hssd_dark_grey));
			btn_wxpay.setTextColor(getResources().getColor(R.color.hssd_red));
			break;

		// Shown at the bottom centre, anchored to a freshly inflated layout.
		case R.id.rl_coupons_choose:// 优惠窗口中间view
			mPop.showAtLocation(
					LayoutInflater.from(getApplicationContext()).inflate(
							R.layout.order, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
			
		// Comes from the exit dialog: it goes to the order list and closes this screen.
		case R.id.tv_cancel://继续点菜
			Intent mIntent = new Intent(getApplicationContext(), OrdersListActivity.class);
			startActivity(mIntent);
			finish();
			break;
			
		case R.id.tv_payment:// 确认支付
			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
			// Checks the saved trade's status; the reply either resumes payment or closes the
			// screen.
			NetUtil.tableTradeSate(mHandler, trade.getCode());
			break;

		}
	}

	/**
	 * 提交订座/点菜信息
	 * 
	 * @param item
	 *            1：SAVETABLETRADE 2：UPDATETABLETRADE
	 */
	private void disposedOrder(int item) {
		
		// On an empty name or phone only a toast is shown and no request is sent.
		if (TextUtils.isEmpty(ed_username.getText().toString())) {
			Toast.makeText(getApplicationContext(), "姓名不能为空", 0).show();
		} else if (TextUtils.isEmpty(ed_phonenum.getText().toString())) {
			Toast.makeText(getApplicationContext(), "手机号不能为空", 0).show();
		} else {
			String contact = ed_username.getText().toString();
			String contactMoblie = ed_phonenum.getText().toString();
			String suggest = ed_leave_message.getText().toString();
			mTradeTable.setContact(contact);
			mTradeTable.setContactMoblie(contactMoblie);
			mTradeTable.setSuggest(suggest);
			mTradeTable.setStoreId(storeId);
			mTradeTable.setIsPartner(isPartner);
			// A paid order charges the deposit minus the discount and records the deposit as
			// price; a free booking sends 0 for both.
			if (tag == 1) {
				mTradeTable.setPayment(mTradeTable.getLowerConsume() - discountFee);
				mTradeTable.setPrice(mTradeTable.getLowerConsume());
				mTradeTable.setIsTradePay(1);
			} else {
				mTradeTable.setPayment(0f);
				mTradeTable.setPrice(0f);
				mTradeTable.setIsTradePay(0);
			}
			
			// The table JSON uses the Exclude strategy and the date adapter; the dish list below
			// is serialized without Exclude.
			GsonBuilder builder = new GsonBuilder();
			Exclude mExclude = new Exclude();
			builder.addDeserializationExclusionStrategy(mExclude)
					.addSerializationExclusionStrategy(mExclude);
			builder.registerTypeAdapter(Date.class, new DateAdapter());
			builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Gson gsonTable = builder.create();

			String json4 = gsonTable.toJson(mTradeTable);

			GsonBuilder builder2 = new GsonBuilder();
			builder2.registerTypeAdapter(Date.class, new DateAdapter());
			builder2.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			Gson gsonOrders = builder2.create();

			String json5 = gsonOrders.toJson(mOrders);

			LogUtil.d("wl", "java转json---11111111:" + json4);
			LogUtil.d("wl", "java转json---22222222:" + json5);
			
			switch (item) {
			case 1:
				NetUtil.saveTableTrade(mHandler, json4, json5);
				break;
			// An update sends only the table, given the saved trade's code when there is one;
			// items other than 1 and 2 send nothing.
			case 2:
				if (trade != null) {
					mTradeTable.setCode(trade.getCode());
				}
				String json = gsonTable.toJson(mTradeTable);
				
				NetUtil.updateTableTrade(mHandler, json);
				break;
			}
		}
	}
	
	/** 中途点出提示框 */
	private void showExitAlert() {
		// The dialog is shown first and then given its layout; its two buttons are handled in
		// onClick.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,payment_order_dialog.xml文件中定义view内容

		window.setContentView(R.layout.payment_order_dialog);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);// 继续点菜
		TextView tv_payment = (TextView) window.findViewById(R.id.tv_payment);// 支付
		tv_cancel.setOnClickListener(this);
		tv_payment.setOnClickListener(this);
	}
	
	/** 空桌提示框 */
	private void showPromptMessage() {
		// Shows the booking_table_dialog layout; no listeners are set on it here.
		dlg2 = new AlertDialog.Builder(this).create();
		dlg2.show();
		Window window2 = dlg2.getWindow();
		window2.setContentView(R.layout.booking_table_dialog);
	}
}
