/*
 * Several code groups share this enum. Ids are distinct within each group but repeat across
 * groups: 100 is both the booking-table type and the balance payment channel, and every yes flag
 * uses 1. Choose a constant by name and compare its getId() only with the column of its own group.
 */
package com.rallavia.platform.domain.order;

/**
 * 订单的类型（typeId）、支付通道（payChannelId）、是否标志（1 是，0 否）、订座人性别（sexId）与订单明细类型
 */
public enum TradeEnum {

	TYPE_BOOKING_TABLE(100, "订座"),
	TYPE_BOOKING_DINNER(101, "订餐"),
	TYPE_LINEUP(102, "排队"),
	TYPE_SCANNING(103, "扫码点餐"),
	TYPE_TAKEAWAY(104, "外卖"),
	TYPE_SERVICE(105, "服务购买"),
	TYPE_INPOUR(106, "充值"),
	TYPE_COUPON(107, "优惠券"),
	PAY_CHANNEL_YANYU(100, "余额支付"),
	PAY_CHANNEL_AYLI(101, "支付宝"),
	PAY_CHANNEL_AYLI_WEB(102, "支付宝网页"),
	IS_BOOKING_Y(1, "预定"),
	IS_BOOKING_N(0, "非预定"),
	IS_CAN_COMMENT_Y(1, "可评论"),
	IS_CAN_COMMENT_N(0, "不可评论"),
	IS_COMMENT_Y(1, "已评论"),
	IS_COMMENT_N(0, "未评论"),
	IS_TRADE_END_Y(1, "交易结束"),
	IS_TRADE_END_N(0, "交易未结束"),
	IS_TRADE_PAY_Y(1, "需付款"),
	IS_TRADE_PAY_N(0, "无需付款"),
	TRADE_SEX_B(1, "先生"),
	TRADE_SEX_G(0, "女士"),
	TRDAE_ORDER_TYPE_COUPON(501, "优惠券");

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
