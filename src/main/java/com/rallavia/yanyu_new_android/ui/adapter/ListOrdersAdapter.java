/*
 * Binds a list of table-booking trades to the rows of an Android list. Each row shows the store,
 * status, creation time, meal time, table and deposit, and gets at most one action button chosen
 * from the trade's numeric status id. A pay tap builds a TradeInfo from the trade's table and
 * orders and opens ConfirmationOrderActivity. An order tap only posts a message to the Handler the
 * host passed in, and a comment tap opens OrderReviewActivity with the trade code. Each button
 * keeps its row position as its tag, so the listeners look the trade up in the shared list when
 * clicked rather than holding it.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.TradeInfo;
import com.rallavia.yanyu_new_android.ui.ConfirmationOrderActivity;
import com.rallavia.yanyu_new_android.ui.OrderReviewActivity;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ListOrdersAdapter extends BaseAdapter {
	private List<TradeNew> mList;
	private Context mContext;
	private Handler mHandler;

	/**
	 * Status ids compared with the trade's status id in getView. Id 109 is checked inline with a
	 * literal, and any id not matched hides the button.
	 */
	final long UNPAID = 100;
	final long PAID = 101;
	final long ORDERED = 102;
	final long CLOSE = 110;
	final long ORDERING = 107;

	public ListOrdersAdapter(List<TradeNew> list, Context context,
			Handler handler) {
		// The list is kept by reference, so the host changes it and then calls
		// notifyDataSetChanged; the handler receives the order-button messages.
		this.mList = list;
		this.mContext = context;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only when
		// no old row is offered, otherwise the cached holder is reused. Every field below is
		// therefore set on each call, or a recycled row would show a previous trade's data.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bookingtable_order_list_item, null, false);
			holder.tv_storename = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.tv_order_state = (TextView) convertView
					.findViewById(R.id.tv_order_state);
			holder.tv_order_time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			holder.tv_arrive_time = (TextView) convertView
					.findViewById(R.id.tv_arrive_time);
			holder.tv_tablenum = (TextView) convertView
					.findViewById(R.id.tv_tablenum);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.button = (Button) convertView.findViewById(R.id.button);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		 
		final TradeNew trade=mList.get(position);
		holder.tv_storename.setText(trade.getStoreName());
		holder.tv_order_state.setText(trade.getStatus());
		holder.tv_order_time.setText(DateTool.DateToStr(trade.getCreateTime(),
				"下单时间：yyyy-MM-dd HH:mm"));
		holder.tv_arrive_time.setText(DateTool.DateToStr(trade.getMealDate(),
				"E ( MM月dd日  ) HH:mm到店"));
		// Table text is the type followed by the seat count in parentheses, e.g. type A with 4
		// seats gives A(4人); getTradeTable() must not be null here.
		holder.tv_tablenum.setText(trade.getTradeTable().getTableType() + "("
				+ trade.getTradeTable().getTableNum() + "人)");
		// A payment of zero or less shows the no-deposit label instead of an amount.
		if(trade.getPayment()>0){
			holder.tv_price.setText("金额￥" + trade.getPayment());
		}else{
			holder.tv_price.setText("无需订金");
		}
		
		// The position tag lets the listeners, which are replaced on every bind, find the trade by
		// index at click time.
		holder.button.setTag(position);
		// The status id is narrowed to int and then widened to long for comparison with the
		// constants; getStatusId() must not be null.
		long state=trade.getStatusId().intValue();
		if (state == UNPAID) {
			// Each branch sets visibility explicitly, because a recycled row may still have its
			// button GONE from an earlier bind.
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setBackgroundResource(R.drawable.btn_red_bg);
			holder.button.setText("付款");
			holder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mContext,
							"bookingTablePayButtonInTradeList");
					int index = (int) v.getTag();
					TradeInfo tradefino = new TradeInfo();
					// The TradeTable returned by the trade is filled with the trade code, the
					// current user id and the meal date before it is packed into the TradeInfo.
					TradeTable tt = mList.get(index).getTradeTable();
					tt.setCode(mList.get(index).getCode());
					tt.setUserId(MyApplication.userId);
					tt.setMealDate(mList.get(index).getMealDate());
					tradefino.setTradeTable(tt);
					List<Orders> orders = mList.get(index).getOrdersList();
					tradefino.setOrders(orders);
					float noDiscountMoney = 0;
					// 类型500且未打折的餐点按原价累计
					for (int i = 0; i < orders.size(); i++) {
						if (orders.get(i).getTypeId() == 500) {
							if(orders.get(i).getPayment()==0 || orders.get(i).getPayment()==orders.get(i).getPrice()){
								float price=orders.get(i).getPrice();
								noDiscountMoney = noDiscountMoney + price* orders.get(i).getNum();
							}
							
						
						}
					}
					tradefino.setNoDiscountMoney(noDiscountMoney);
					Intent intent = new Intent(mContext,
							ConfirmationOrderActivity.class);
					intent.putExtra("storeId", mList.get(index).getStoreId());
					intent.putExtra("storeName", mList.get(index)
							.getStoreName());
					intent.putExtra("tradeInfo", tradefino);
					intent.putExtra("item", 2);
					mContext.startActivity(intent);

				}
			});
		} else if (state == PAID) {
			holder.button.setBackgroundResource(R.drawable.btn_green_bg);
			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText("下单");
			holder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mContext, "bookingTableOrderButton");
					// 通知宿主处理下单
					int index = (int) v.getTag();
					// Message.obtain takes a pooled message; the host handler gets what 4 with the
					// row index in arg1 and does the ordering itself.
					Message msg = Message.obtain();
					msg.what = 4;
					msg.arg1 = index;
					mHandler.sendMessage(msg);
				}
			});
		} else if (state == ORDERED) {
			holder.button.setBackgroundResource(R.drawable.btn_red_bg);

			holder.button.setVisibility(View.VISIBLE);
			holder.button.setText("评论");
			holder.button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mContext, "commentButton");
					int index = (int) v.getTag();
					Intent intent = new Intent(mContext,
							OrderReviewActivity.class);
					// Only the trade code is passed to the review screen.
					intent.putExtra("tradeCode", mList.get(index).getCode());
					mContext.startActivity(intent);
				}
			});
		} else if (state == CLOSE) {
			holder.button.setVisibility(View.GONE);
		} else if ( state == ORDERING) {
			holder.button.setVisibility(View.GONE);
		}
		else if (state == 109) {
			holder.tv_order_state.setText(trade.getRefundStatus());
			holder.button.setVisibility(View.GONE);
		}
		else {
			holder.button.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the row's views found at inflate time, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView tv_storename;
		TextView tv_order_state;
		TextView tv_order_time;
		TextView tv_arrive_time;
		TextView tv_tablenum;
		TextView tv_price;
		Button button;

	}
}
