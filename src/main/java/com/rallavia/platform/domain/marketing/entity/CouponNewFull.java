package com.rallavia.platform.domain.marketing.entity;

public class CouponNewFull extends CouponNew {

	private static final long serialVersionUID = 1L;

}
