/*
 * Stores a dish category name together with the id of the store it belongs to.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 菜品分类
 */
public class DishesCategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String category;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
