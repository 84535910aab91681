/*
 * Holds the fields shared by every kind of new coupon: owner, name, type, limits, validity window,
 * status and amounts. The cash, full-reduction and voucher subclasses inherit these fields, and
 * each keeps a separate row under the same id. Which amount field applies depends on couponType,
 * but this class reads neither field.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 优惠券；couponType 见 CouponEnum，按类型为 CouponNewCash、CouponNewFull 或 CouponNewVoucher。
 * minusMomeny 为现金券、满减券所减的金额，literalMomeny 为代金券的面值
 */
public class CouponNew extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String couponName;
	/**
	 * couponType and couponTypeName are set separately. Changing the code does not refresh the
	 * display name.
	 */
	private Integer couponType;
	private String couponTypeName;
	/**
	 * perGetLimit and remainAmount are plain counts. This class does no decrementing or limit
	 * checks, and either one can be null.
	 */
	private Integer perGetLimit;
	private Integer remainAmount;
	/**
	 * A boxed Integer flag, so null is possible and must be handled before unboxing.
	 */
	private Integer isGet;
	/**
	 * The window runs from startTime to endTime. CouponNewExample.andEndTimeLessThan filters on
	 * endTime, and no check here keeps startTime at or before endTime.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Here status is an Integer code with a separate statusName, and
	 * CouponNewExample.andStatusEqualTo also takes an Integer.
	 */
	private Integer status;
	private String statusName;
	/**
	 * Both amounts are Float, so values such as 0.1 are approximate; a type that does not use a
	 * field leaves it null.
	 */
	private Float minusMomeny;
	private Float literalMomeny;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getCouponTypeName() {
		return couponTypeName;
	}

	public void setCouponTypeName(String couponTypeName) {
		this.couponTypeName = couponTypeName;
	}

	public Integer getPerGetLimit() {
		return perGetLimit;
	}

	public void setPerGetLimit(Integer perGetLimit) {
		this.perGetLimit = perGetLimit;
	}

	public Integer getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(Integer remainAmount) {
		this.remainAmount = remainAmount;
	}

	public Integer getIsGet() {
		return isGet;
	}

	public void setIsGet(Integer isGet) {
		this.isGet = isGet;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Float getMinusMomeny() {
		return minusMomeny;
	}

	public void setMinusMomeny(Float minusMomeny) {
		this.minusMomeny = minusMomeny;
	}

	public Float getLiteralMomeny() {
		return literalMomeny;
	}

	public void setLiteralMomeny(Float literalMomeny) {
		this.literalMomeny = literalMomeny;
	}
}
