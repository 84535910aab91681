package com.rallavia.platform.domain.order;

/**
 * 交易的类型
 */
public enum TradeEnum {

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
