package com.rallavia.platform.domain.marketing.entity;

public class CouponNewCash extends CouponNew {

	private static final long serialVersionUID = 1L;

}
