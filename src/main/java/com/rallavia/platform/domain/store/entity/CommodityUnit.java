/*
 * Stores a commodity unit name together with the id of the user it belongs to.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 商品单位
 */
public class CommodityUnit extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String unit;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
