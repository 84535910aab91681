/*
 * Defines eleven actionId values numbered 1 to 11 with no gaps or repeats, so any id in that range
 * maps to exactly one constant.
 */
package com.rallavia.platform.domain.order;

/**
 * 订单日志的动作（actionId）
 */
public enum TradeLogEnum {

	ACTION_CREATE(1, "创建订单"),
	ACTION_PAY(2, "付款"),
	ACTION_CANCEL(3, "取消订单"),
	ACTION_UNBOOKING(4, "退订"),
	ACTION_REFUNDED(5, "已退款"),
	ACTION_EXPIRED(6, "订单过期"),
	ACTION_ORDERING(7, "下单"),
	ACTION_ORDERED(8, "确认消费"),
	ACTION_PRINT(9, "待打印"),
	ACTION_PRINTED(10, "已打印"),
	ACTION_APPLY_REFUND(11, "申请退款");

	private final Integer id;

	private final String name;

	private TradeLogEnum(Integer id, String name) {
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
