/*
 * Holds one store's dinner-booking setting. The store is identified by storeId, and
 * frontMoneyTypeId is a numeric code whose meaning comes from the related enum.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店的订餐设置：frontMoneyTypeId 见 BookingDinnerSettingEnum
 */
public class BookingDinnerSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * An Integer that can be null, which leaves the store's front-money type unset.
	 */
	private Integer frontMoneyTypeId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Integer getFrontMoneyTypeId() {
		return frontMoneyTypeId;
	}

	public void setFrontMoneyTypeId(Integer frontMoneyTypeId) {
		this.frontMoneyTypeId = frontMoneyTypeId;
	}
}
