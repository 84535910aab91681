/*
 * Gives isDelId its not-deleted value, 0; the deleted value, 1, sits in UserInfoEnum as
 * IS_DELTE_Y.
 */
package com.rallavia.platform.domain.user;

/**
 * 用户删除标记（isDelId）
 */
public enum UserInfoIsDel {

	NORMAL(0, "正常");

	private final Integer id;

	private final String name;

	private UserInfoIsDel(Integer id, String name) {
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
