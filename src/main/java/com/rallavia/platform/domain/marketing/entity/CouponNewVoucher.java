/*
 * Adds the voucher's purchase price and refund-method code to the fields inherited from CouponNew.
 */
package com.rallavia.platform.domain.marketing.entity;

/**
 * 代金券（couponType 为 CouponEnum.COUPON_TYPE_VOUCHER）：以 bargainMomeny 购买，面值 literalMomeny。
 * 与它的 CouponNew 同 id，另存一行于 coupon_new_voucher
 */
public class CouponNewVoucher extends CouponNew {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer code whose values are not defined in this class.
	 */
	private Integer backMomenyWay;
	/**
	 * For example, a bargainMomeny of 80 with an inherited literalMomeny of 100 sells a voucher
	 * worth 100 for 80. This class does not check that the price is below the face value.
	 */
	private Float bargainMomeny;

	public Integer getBackMomenyWay() {
		return backMomenyWay;
	}

	public void setBackMomenyWay(Integer backMomenyWay) {
		this.backMomenyWay = backMomenyWay;
	}

	public Float getBargainMomeny() {
		return bargainMomeny;
	}

	public void setBargainMomeny(Float bargainMomeny) {
		this.bargainMomeny = bargainMomeny;
	}
}
