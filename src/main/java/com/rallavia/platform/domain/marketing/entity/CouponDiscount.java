/*
 * Detail row for a discount coupon, linked to its Coupon only through couponId; it has no discount
 * fields of its own.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 折扣券（Coupon）的明细
 */
public class CouponDiscount extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long couponId;

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}
}
