/*
 * Lists Integer codes for a notice's event type, 1 to 4, its receiver type and its read status.
 */
package com.rallavia.platform.domain.sns;

/**
 * 通知的取值：类型（订餐、订座、扫码点餐、排队）、收件人类型、状态
 */
public enum NoticeEnum {

	TYPE_BOOKINGDINNER(1, "订餐"),
	TYPE_BOOKINGTABLE(2, "订座"),
	TYPE_SCANNING(3, "扫码点餐"),
	TYPE_LINEUP(4, "排队"),
	/**
	 * These ids reuse 1 and 2 from the type group, so RE_USER_TYPE_USER and TYPE_BOOKINGDINNER
	 * share id 1 and only the field they are stored in tells them apart.
	 */
	RE_USER_TYPE_USER(1, "用户"),
	RE_USER_TYPE_BUSER(2, "商户"),
	STATUS_UNREAD(0, "未读"),
	STATUS_READED(1, "已读");

	private final Integer id;

	private final String name;

	private NoticeEnum(Integer id, String name) {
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
