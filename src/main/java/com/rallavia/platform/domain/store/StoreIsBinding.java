/*
 * Maps whether a store is bound to a user to a fixed numeric id, N as 0 and Y as 1, each with a
 * display name.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店是否已绑定用户
 */
public enum StoreIsBinding {

	N(0, "未绑定"),
	Y(1, "已绑定");

	private final Integer id;

	private final String name;

	private StoreIsBinding(Integer id, String name) {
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
