/*
 * BaseEntity record linking a store id to a configureItemsId and a name; it only holds these three
 * values.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店环境
 */
public class StoreEnvironment extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * Boxed Long, so it may be null; unboxing a null into a long throws NullPointerException.
	 */
	private Long configureItemsId;
	private String name;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getConfigureItemsId() {
		return configureItemsId;
	}

	public void setConfigureItemsId(Long configureItemsId) {
		this.configureItemsId = configureItemsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
