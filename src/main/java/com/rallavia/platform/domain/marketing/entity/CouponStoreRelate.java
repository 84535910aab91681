/*
 * A link row that makes a coupon usable at a store and records a userId with the pair.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 优惠券适用的门店
 */
public class CouponStoreRelate extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each coupon and store pair needs its own row. Nothing here rejects a duplicate pair.
	 */
	private Long couponId;
	private Long storeId;
	private Long userId;

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
