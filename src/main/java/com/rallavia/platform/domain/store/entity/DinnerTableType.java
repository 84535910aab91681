/*
 * Names a table type for a store with a lower and an upper limit, both held as Integers.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 桌台类型（按人数）
 */
public class DinnerTableType extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String name;
	/**
	 * lowerLimit and upperLimit are set independently; this class does not check that lowerLimit
	 * is at most upperLimit, and either may be null.
	 */
	private Integer lowerLimit;
	private Integer upperLimit;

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

	public Integer getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(Integer lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public Integer getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(Integer upperLimit) {
		this.upperLimit = upperLimit;
	}
}
