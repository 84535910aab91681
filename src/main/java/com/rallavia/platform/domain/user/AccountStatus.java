/*
 * Enum whose only constant, NORMAL, carries id 1 and a display name, read through getId and
 * getName.
 */
package com.rallavia.platform.domain.user;

/**
 * 账户状态（statusId）
 */
public enum AccountStatus {

	NORMAL(1, "正常");

	private final Integer id;

	private final String name;

	private AccountStatus(Integer id, String name) {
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
