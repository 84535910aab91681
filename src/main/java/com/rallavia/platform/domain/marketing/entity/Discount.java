/*
 * Holds one discount entry: the dishes it covers, a discount number, status, deletion flag,
 * creation time and an attached validity period. It has only accessors and no logic.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 折扣活动：每个菜一行；dishesIds 为保存时的 "菜品id:菜名"，以逗号分隔；marketingTime 为它的有效期
 */
public class Discount extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a single String that this class never splits or checks, so its format holds only as
	 * long as the saving code writes it correctly.
	 */
	private String dishesIds;
	/**
	 * A Float with no unit or range enforced here.
	 */
	private Float discountNum;
	private String status;
	private Integer statusId;
	/**
	 * A boxed flag: when unset it is null, and unboxing it then throws NullPointerException.
	 */
	private Integer isDelete;
	private Date createTime;
	/**
	 * The validity period is attached rather than held in this row, so it is null unless it was
	 * loaded or set.
	 */
	private MarketingTime marketingTime;

	public String getDishesIds() {
		return dishesIds;
	}

	public void setDishesIds(String dishesIds) {
		this.dishesIds = dishesIds;
	}

	public Float getDiscountNum() {
		return discountNum;
	}

	public void setDiscountNum(Float discountNum) {
		this.discountNum = discountNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(Integer isDelete) {
		this.isDelete = isDelete;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}
}
