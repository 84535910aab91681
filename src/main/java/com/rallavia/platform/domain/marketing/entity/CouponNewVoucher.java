package com.rallavia.platform.domain.marketing.entity;

/**
 * 代金券（couponType 为 CouponEnum.COUPON_TYPE_VOUCHER）：以 bargainMomeny 购买，面值 literalMomeny
 */
public class CouponNewVoucher extends CouponNew {

	private static final long serialVersionUID = 1L;

	private Float literalMomeny;
	private Float bargainMomeny;

	public Float getLiteralMomeny() {
		return literalMomeny;
	}

	public void setLiteralMomeny(Float literalMomeny) {
		this.literalMomeny = literalMomeny;
	}

	public Float getBargainMomeny() {
		return bargainMomeny;
	}

	public void setBargainMomeny(Float bargainMomeny) {
		this.bargainMomeny = bargainMomeny;
	}
}
