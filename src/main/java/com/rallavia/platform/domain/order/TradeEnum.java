package com.rallavia.platform.domain.order;

/**
 * 交易的类型
 */
public enum TradeEnum {

	TYPE_BOOKING_TABLE(100, "订座"),
	TYPE_BOOKING_DINNER(101, "订餐"),
	TYPE_SCANNING(103, "扫码点餐"),
	TYPE_COUPON(5, "优惠券");

	private final Integer id;

	private final String name;

	private TradeEnum(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
