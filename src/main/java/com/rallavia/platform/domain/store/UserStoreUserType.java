/*
 * Holds a single user-to-store relation type, BLINDING with id 1, exposing its numeric id and
 * display name.
 */
package com.rallavia.platform.domain.store;

/**
 * 用户与门店关系类型
 */
public enum UserStoreUserType {

	BLINDING(1, "绑定");

	private final Integer id;

	private final String name;

	private UserStoreUserType(Integer id, String name) {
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
