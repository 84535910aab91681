/*
 * Maps the licence-auth statusId code to its display label; the only value, 1, is labelled pending
 * review.
 */
package com.rallavia.platform.domain.user;

/**
 * 营业执照认证状态（statusId）
 */
public enum BusinessLicenceAuthStatus {

	NORMAL(1, "待审核");

	private final Integer id;

	private final String name;

	private BusinessLicenceAuthStatus(Integer id, String name) {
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
