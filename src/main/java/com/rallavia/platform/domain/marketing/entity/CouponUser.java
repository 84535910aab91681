/*
 * Holds one coupon received by a user at a store, with its type, state and creation time. It can
 * also carry the loaded CouponNew and its MarketingTime, and while a discount is worked out it
 * holds the spend amount and the amount the coupon takes off.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户领到的优惠券；couponNew、marketingTime 为查询时带出的优惠券和有效期，money 为计算优惠时的消费金额（不存库），discountFee 为该券可抵的金额
 */
public class CouponUser extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long couponId;
	private Long userId;
	private Long storeId;
	/**
	 * A copy of the store's name held beside storeId, so it does not change when the store record
	 * changes.
	 */
	private String storeName;
	/**
	 * type and typeId are a label and its code set separately; stateId and state below follow the
	 * same rule.
	 */
	private Integer typeId;
	private String type;
	private Integer stateId;
	private String state;
	private Date createTime;
	/**
	 * Java serialization skips a transient field, so money is null after deserialization and must
	 * be set again before any discount is worked out.
	 */
	private transient Float money;
	/**
	 * Unlike money, discountFee is not transient, so it survives serialization with whatever value
	 * was last set.
	 */
	private Float discountFee;
	/**
	 * Both objects are filled in when the coupon is loaded, so they stay null on an instance that
	 * was not loaded with them.
	 */
	private CouponNew couponNew;
	private MarketingTime marketingTime;

	public Long getCouponId() {
		return couponId;
	}

	public void setCouponId(Long couponId) {
		this.couponId = couponId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getStateId() {
		return stateId;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Float getMoney() {
		return money;
	}

	public void setMoney(Float money) {
		this.money = money;
	}

	public Float getDiscountFee() {
		return discountFee;
	}

	public void setDiscountFee(Float discountFee) {
		this.discountFee = discountFee;
	}

	public CouponNew getCouponNew() {
		return couponNew;
	}

	public void setCouponNew(CouponNew couponNew) {
		this.couponNew = couponNew;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}
}
