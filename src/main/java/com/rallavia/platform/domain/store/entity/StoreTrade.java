/*
 * BaseEntity record whose only own field is a store id, read and written through one getter and
 * setter pair.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店交易设置
 */
public class StoreTrade extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
