package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户领到的优惠券
 */
public class CouponUser extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
