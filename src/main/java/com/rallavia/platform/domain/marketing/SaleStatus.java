/*
 * Not-started and running codes for sale campaigns, with primitive int ids 1 and 2 and display
 * names.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 特价活动的状态（与 CouponStatus 同值）
 */
public enum SaleStatus {

	STOP(1, "未开始"),
	START(2, "进行中");

	private final int id;

	private final String name;

	private SaleStatus(int id, String name) {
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
