/*
 * Coupon lifecycle codes from not started (1) through running and ended to deleted (4), each with
 * a display name.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 优惠券（Coupon、CouponNew 领完时）的状态；isDelete 置为 DELETE 即删除
 */
public enum CouponStatus {

	STOP(1, "未开始"),
	START(2, "进行中"),
	END(3, "已结束"),
	DELETE(4, "已删除");

	private final Integer id;

	private final String name;

	private CouponStatus(Integer id, String name) {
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
