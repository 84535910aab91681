package com.rallavia.platform.domain.order;

/**
 * 订单的取值：编号前缀、占用库存的状态和类型
 */
public enum OrderEnum {

	ORDER_CODE_PREFIX_COUPON(1, "CP"),
	ORDER_STOCK_NUM_Y(1, "占用中"),
	ORDER_STOCK_NUM_TYPE_COUPON(1, "优惠券");

	private final Integer id;

	private final String name;

	private OrderEnum(Integer id, String name) {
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
