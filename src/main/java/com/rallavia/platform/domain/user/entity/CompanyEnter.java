/*
 * Adds only userId to BaseEntity; the one-per-user rule is left to whatever stores these rows.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 商家入驻申请，每个用户一条
 */
public class CompanyEnter extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
