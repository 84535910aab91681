/*
 * Detail row for a full-reduction coupon: couponId links it to its Coupon and fullNum holds the
 * threshold.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 满减券（Coupon）的明细：满 fullNum
 */
public class CouponFullGet extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long couponId;
	/**
	 * The threshold is a binary Float, so a decimal such as 0.1 cannot be stored exactly.
	 */
	private Float fullNum;

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Float getFullNum() {
		return fullNum;
	}

	public void setFullNum(Float fullNum) {
		this.fullNum = fullNum;
	}
}
