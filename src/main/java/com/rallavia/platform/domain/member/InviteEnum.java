/*
 * Code tables for invites. Each constant holds an Integer id and a display name, and its prefix
 * names the table. Ids restart at 1 in every table, so id 1 alone matches seven constants, and a
 * lookup must match both the prefix and the id.
 */
package com.rallavia.platform.domain.member;

/**
 * 邀约的取值：状态、类型、发送时间类型、发送对象，及是否发站内信、短信、优惠券
 */
public enum InviteEnum {

	STATUS_STOP(1, "未开始"),
	STATUS_START(2, "进行中"),
	STATUS_END(3, "已结束"),
	TYPE_BIRTHDAY(1, "生日关怀"),
	TYPE_MARKETING(2, "营销活动"),
	TYPE_MESSAGE(3, "消息通知"),
	SEND_TIME_TYPE_NOW(1, "立即发送"),
	SEND_TIME_TYPE_DATE(2, "定时发送"),
	SEND_TIME_TYPE_PRE(3, "提前发送"),
	SEND_TYPE_ALL(1, "全部会员"),
	SEND_TYPE_Level(2, "按会员等级"),
	SEND_TYPE_LOYALTY(3, "按忠诚度"),
	SEND_TYPE_LOST(4, "流失会员"),
	SEND_TYPE_BACK(5, "回头客"),
	SEND_TYPE_TAG(6, "按标签"),
	/**
	 * The three IS_ flags define only the value 1. This enum has no constant for any other flag
	 * value.
	 */
	IS_LETTER_Y(1, "发站内信"),
	IS_SMS_Y(1, "发短信"),
	IS_COUPON_Y(1, "送优惠券");

	private final Integer id;

	private final String name;

	private InviteEnum(Integer id, String name) {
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
