/*
 * Holds a single store operator status, NORMAL with id 1, pairing a fixed numeric id with a
 * display name.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店操作员状态
 */
public enum StoreOperatorStatus {

	NORMAL(1, "正常");

	private final Integer id;

	private final String name;

	private StoreOperatorStatus(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
