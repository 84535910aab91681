/*
 * Order statuses use 100 to 110, with 106 and 108 unused, and refund statuses use 201 to 203. The
 * ranges do not overlap, so one id identifies one constant, though REFUND and REFUND_REFUNDED
 * carry the same text.
 */
package com.rallavia.platform.domain.order;

/**
 * 订单状态（statusId）与退款状态（refundStatusId）
 */
public enum TradeStatus {

	UNPAID(100, "未付款"),
	PAID(101, "已付款"),
	ORDERED(102, "已消费"),
	CANCELED(103, "已取消"),
	REFUNDING(104, "退款中"),
	REFUND(105, "已退款"),
	ORDERING(107, "已下单"),
	APPLY_BACK(109, "申请退款"),
	CLOSE(110, "已关闭"),
	REFUND_APPLY(201, "退款申请中"),
	REFUND_CONFIREM(202, "退款已确认"),
	REFUND_REFUNDED(203, "已退款");

	private final Integer id;

	private final String name;

	private TradeStatus(Integer id, String name) {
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
