/*
 * Names a service product the platform sells. It can carry the Trade under which it was bought, so
 * order details can be read from the product.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 平台出售给门店的服务产品；trade 为购买时的订单（不是列）
 */
public class Product extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private Trade trade;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Trade getTrade() {
		return trade;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}
}
