/*
 * Stores a dish unit name together with the id of the store it belongs to.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 菜品单位
 */
public class DishesUnit extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String unit;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
