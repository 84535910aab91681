/*
 * Maps the identity-card auth statusId code to its display label; the only value, 1, is labelled
 * pending review.
 */
package com.rallavia.platform.domain.user;

/**
 * 身份证认证状态（statusId）
 */
public enum UserIdentityCardAuthStatus {

	NORMAL(1, "待审核");

	private final Integer id;

	private final String name;

	private UserIdentityCardAuthStatus(Integer id, String name) {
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
