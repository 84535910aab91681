/*
 * Carries one row of a store's daily count of new members: the store, the day and how many members
 * were added that day.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店每天新增的会员数（视图 member_increase，id 为当天首个会员的 id）
 */
public class MemberIncrease extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Date increaseDate;
	/**
	 * Integer wrapper, so an unset count reads as null rather than 0 and unboxing it throws
	 * NullPointerException.
	 */
	private Integer increaseNum;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Date getIncreaseDate() {
		return increaseDate;
	}

	public void setIncreaseDate(Date increaseDate) {
		this.increaseDate = increaseDate;
	}

	public Integer getIncreaseNum() {
		return increaseNum;
	}

	public void setIncreaseNum(Integer increaseNum) {
		this.increaseNum = increaseNum;
	}
}
