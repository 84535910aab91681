/*
 * Holds unrelated groups in one enum, and their ids repeat: 1 is used by the coupon prefix, by
 * reserved stock and by the coupon stock type. These constants must therefore be told apart by
 * constant, not by id.
 */
package com.rallavia.platform.domain.order;

/**
 * 优惠券订单号前缀（name）、库存预留的状态与类型（tb_order_stock_num）、支付宝退款通知中成功的结果
 */
public enum OrderEnum {

	ORDER_CODE_PREFIX_COUPON(1, "CP"),
	ORDER_STOCK_NUM_Y(1, "预留中"),
	ORDER_STOCK_NUM_N(0, "已处理"),
	ORDER_STOCK_NUM_TYPE_COUPON(1, "优惠券"),
	PAY_REFUND_NOTIFY_SUCCESS(1, "SUCCESS");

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
