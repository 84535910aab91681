/*
 * Lists coupon receive modes and maps a numeric id back to its display name by a linear scan over
 * values().
 */
package com.rallavia.platform.domain.marketing;

/**
 * 优惠券的领取方式（receiveId）
 */
public enum CouponReceive {

	ONE(1, "每人一张");

	private final Integer id;

	private final String name;

	private CouponReceive(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** 领取方式 id 对应的名称，没有时为 null */
	public static String name(int id) {
		for (CouponReceive receive : values()) {
			// intValue compares by number rather than Integer identity; name(1) matches ONE, while
			// name(2) finds nothing.
			if (receive.id.intValue() == id) {
				return receive.name;
			}
		}
		return null;
	}
}
