/*
 * A serializable record of a coupon a user has claimed: the restaurant it belongs to, its state,
 * its type code, the discount amount and the full coupon. It exposes only getters, and no
 * constructor here sets the fields.
 */
package com.rallavia.yanyu_new_android.bean;

import com.rallavia.platform.domain.marketing.entity.CouponNew;

import java.io.Serializable;

/**
 * 用户领取的优惠：所属餐厅、状态、类型（100满减，101其他优惠，102代金券）、优惠及可抵扣金额
 */
public class CouponUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String storeName;
	private String state;
	private int typeId;
	private float discountFee;
	private CouponNew couponNew;

	public Long getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getState() {
		return state;
	}

	public int getTypeId() {
		return typeId;
	}

	public float getDiscountFee() {
		return discountFee;
	}

	public CouponNew getCouponNew() {
		return couponNew;
	}
}
