/*
 * Codes for UserInfo.typeId: 1 marks a merchant account and 2 a store account; the names are
 * display labels.
 */
package com.rallavia.platform.domain.user;

/**
 * 用户类型（typeId）
 */
public enum UserInfoType {

	USER_B(1, "商家帐号"),
	USER_B_SUB(2, "门店帐号");

	private final Integer id;

	private final String name;

	private UserInfoType(Integer id, String name) {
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
