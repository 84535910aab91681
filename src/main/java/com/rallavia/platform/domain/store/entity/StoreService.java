/*
 * BaseEntity record holding a store id and one services string; the string is stored and returned
 * as is, with no parsing or splitting here.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店服务
 */
public class StoreService extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String services;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}
}
