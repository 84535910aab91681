/*
 * Holds a single identity-card review status for store operators, NORMAL, whose id is 1 and whose
 * display name means pending review.
 */
package com.rallavia.platform.domain.store;

/**
 * 门店操作员身份证认证状态
 */
public enum StoreOperatorIdentityCardAuthStatus {

	NORMAL(1, "待审核");

	private final Integer id;

	private final String name;

	private StoreOperatorIdentityCardAuthStatus(Integer id, String name) {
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
