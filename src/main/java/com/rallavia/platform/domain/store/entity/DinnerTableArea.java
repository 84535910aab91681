/*
 * Names one table area within a store, identified by the store id and the area name.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 桌台区域
 */
public class DinnerTableArea extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
