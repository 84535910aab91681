/*
 * Records one consumption by a member at a store: which member and user, which store, what kind of
 * item, the trade code and three separate amounts. It has only getters and setters, with no check
 * that the amounts agree.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员的消费明细：一笔消费的交易（itemTypeId 见 MemberItemEnum）
 */
public class MemberItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	/**
	 * Numeric type code paired with itemType, its display text; set both together so the code and
	 * the text do not disagree.
	 */
	private Integer itemTypeId;
	private String itemType;
	private String tradeCode;
	/**
	 * These three amounts are set independently, and no code here computes one from the others, so
	 * the caller must fill each of them.
	 */
	private Float totalFee;
	private Float discountFee;
	private Float payment;
	/**
	 * Mutable Date; the setter keeps the caller's instance rather than a copy, so later changes to
	 * it show through this item.
	 */
	private Date createTime;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public Integer getItemTypeId() {
		return itemTypeId;
	}

	public void setItemTypeId(Integer itemTypeId) {
		this.itemTypeId = itemTypeId;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public Float getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(Float totalFee) {
		this.totalFee = totalFee;
	}

	public Float getDiscountFee() {
		return discountFee;
	}

	public void setDiscountFee(Float discountFee) {
		this.discountFee = discountFee;
	}

	public Float getPayment() {
		return payment;
	}

	public void setPayment(Float payment) {
		this.payment = payment;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
