/*
 * BaseEntity record holding a single feature string for a store id; the accessors store and return
 * values as given, with no checks, so either may be null.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店特色
 */
public class StoreFeature extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String feature;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}
}
