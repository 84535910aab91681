/*
 * Loads one order by its code through NetUtil, which answers on mHandler with the message codes
 * declared below, and fills the view from the returned order. The cancel and refund buttons send
 * the reason text to NetUtil with the same handler. A successful request starts a fresh load, so
 * the status and the request panel follow the server. The trade code read in onCreate is the
 * shared state that every request uses.
 */
package com.rallavia.yanyu_new_android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.adapter.ListConmitDishesAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.Utility;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

/**
 * 订单详情：按 extra "tradeCode" 查订单，显示餐厅、桌型、用餐时间、状态及所点菜品；已付款的订座可填写原因申请取消或申请退款
 */
public class OrdersDetailActivity extends BaseActivity {

	public static final int TABLETRADE_SUCCEED = 1;// 获取订单成功
	public static final int TABLETRADE_FAIL = 2;// 获取订单失败
	public static final int NETWORK_ERROR = 3;// 网络异常
	public static final int UNBOOKING_SUCCEED = 12;// 申请取消/退款成功
	public static final int UNBOOKING_FAIL = 13;// 申请取消/退款失败
	/**
	 * Status id for which the cancel/refund panel is shown.
	 */
	final int PAID = 101;

	/**
	 * Order code from the "tradeCode" extra; the first load, each reload and both requests use it.
	 */
	String tradeCode;

	TextView tv_storename;
	TextView tv_tablenum;
	TextView tv_arrive_time;
	TextView tv_order_state;
	TextView tv_count_price;
	ListView lv_selected_dishes;
	LinearLayout ll_unbooking;
	EditText ed_details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_storename = (TextView) findViewById(R.id.tv_storename);
		tv_tablenum = (TextView) findViewById(R.id.tv_tablenum);
		tv_arrive_time = (TextView) findViewById(R.id.tv_arrive_time);
		tv_order_state = (TextView) findViewById(R.id.tv_order_state);
		tv_count_price = (TextView) findViewById(R.id.tv_count_price);
		lv_selected_dishes = (ListView) findViewById(R.id.lv_selected_dishes);
		ll_unbooking = (LinearLayout) findViewById(R.id.ll_unbooking);
		ed_details = (EditText) findViewById(R.id.ed_details);
		iv_back.setOnClickListener(this);
		findViewById(R.id.btn_apply_cancel).setOnClickListener(this);
		findViewById(R.id.btn_refund).setOnClickListener(this);
		tradeCode = getIntent().getStringExtra("tradeCode");
		// The result comes back on mHandler as TABLETRADE_SUCCEED with the order in msg.obj, or as
		// one of the failure codes.
		NetUtil.tableTrade(mHandler, tradeCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	/**
	 * A Handler built with no arguments binds to the creating thread's Looper, here the main
	 * thread, so handleMessage may update the views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TABLETRADE_SUCCEED:
				TradeNew trade = (TradeNew) msg.obj;
				// A success message without an order leaves the screen as it was.
				if (trade == null) {
					break;
				}
				tv_storename.setText(trade.getStoreName());
				// The table line is skipped when no table is attached; for a type T and a count of
				// 4 it reads "T(4人)".
				if (trade.getTradeTable() != null) {
					tv_tablenum.setText(trade.getTradeTable().getTableType() + "("
							+ trade.getTradeTable().getTableNum() + "人)");
				}
				// E prints the weekday name, followed by the full date in parentheses and the
				// 24-hour time.
				tv_arrive_time.setText(DateTool.DateToStr(trade.getMealDate(), "E ( yyyy-MM-dd ) HH:mm"));
				tv_order_state.setText(trade.getStatus());
				// The panel shows only while statusId is 101; once a request succeeds and the
				// reload brings another status, it hides.
				ll_unbooking.setVisibility(trade.getStatusId() == PAID ? View.VISIBLE : View.GONE);
				tv_count_price.setText("￥" + trade.getPayment());
				lv_selected_dishes.setAdapter(new ListConmitDishesAdapter(trade.getOrdersList(),
						OrdersDetailActivity.this, mHandler));
				Utility.setListViewHeightBasedOnChildren(lv_selected_dishes);
				break;
			case TABLETRADE_FAIL:
				Toast.makeText(getApplicationContext(), "获取订单失败", Toast.LENGTH_SHORT).show();
				break;
			case NETWORK_ERROR:
				Toast.makeText(getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				break;
			case UNBOOKING_SUCCEED:
				Toast.makeText(getApplicationContext(), "申请已提交", Toast.LENGTH_SHORT).show();
				// Reloads so the new status and panel visibility appear without leaving the
				// screen.
				NetUtil.tableTrade(mHandler, tradeCode);
				break;
			case UNBOOKING_FAIL:
				Toast.makeText(getApplicationContext(), "申请失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.btn_apply_cancel) {
			// The reason is sent exactly as typed and may be empty.
			NetUtil.tradeTableApplyCancel(mHandler, tradeCode, ed_details.getText().toString());
		} else if (v.getId() == R.id.btn_refund) {
			NetUtil.tradeTableRefund(mHandler, tradeCode, ed_details.getText().toString());
		}
	}
}
