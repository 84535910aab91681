/*
 * Plain bean of one store's loyalty rule with getters and setters only; nothing here checks that
 * times or money are non-null or positive, so callers applying the rule must handle empty
 * thresholds.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店的忠诚度设定：周期内消费次数超过 times 且金额超过 money 即为 loyaltylId 忠诚度
 */
public class LoyaltySetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * Spelled loyaltylId in the field, getter and setter alike, so any mapping that binds by
	 * property name must use this exact spelling.
	 */
	private Long loyaltylId;
	private String loyaltylName;
	private Integer times;
	private Float money;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getLoyaltylId() {
		return loyaltylId;
	}

	public void setLoyaltylId(Long loyaltylId) {
		this.loyaltylId = loyaltylId;
	}

	public String getLoyaltylName() {
		return loyaltylName;
	}

	public void setLoyaltylName(String loyaltylName) {
		this.loyaltylName = loyaltylName;
	}

	public Integer getTimes() {
		return times;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}

	public Float getMoney() {
		return money;
	}

	public void setMoney(Float money) {
		this.money = money;
	}
}
