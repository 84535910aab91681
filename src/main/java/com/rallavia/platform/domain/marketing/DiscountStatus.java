/*
 * Two status codes for discount campaigns, stored as primitive int so getId never returns null.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 折扣活动的状态（与 CouponStatus 同值）
 */
public enum DiscountStatus {

	STOP(1, "未开始"),
	START(2, "进行中");

	private final int id;

	private final String name;

	private DiscountStatus(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
