/*
 * A serializable trade record that pairs a table booking with its ordered items and the amount
 * excluded from discounts. The no-argument constructor leaves all three for the setters to fill.
 * The two-argument constructor sets the booking and the orders and leaves noDiscountMoney at 0.
 */
package com.rallavia.yanyu_new_android.bean;

import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeTable;

import java.io.Serializable;
import java.util.List;

/**
 * 交易信息：订桌信息、所点菜品及不参与折扣的金额
 */
public class TradeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private TradeTable tradeTable;
	private List<Orders> orders;
	private float noDiscountMoney;

	public TradeInfo() {
	}

	public TradeInfo(TradeTable tradeTable, List<Orders> orders) {
		this.tradeTable = tradeTable;
		this.orders = orders;
	}

	public TradeTable getTradeTable() {
		return tradeTable;
	}

	public void setTradeTable(TradeTable tradeTable) {
		this.tradeTable = tradeTable;
	}

	public List<Orders> getOrders() {
		return orders;
	}

	public void setOrders(List<Orders> orders) {
		this.orders = orders;
	}

	public float getNoDiscountMoney() {
		return noDiscountMoney;
	}

	public void setNoDiscountMoney(float noDiscountMoney) {
		this.noDiscountMoney = noDiscountMoney;
	}
}
