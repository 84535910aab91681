/*
 * Extends BaseEntity with one Long userId, which is null until it is set, read and written through
 * plain accessors.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 系统用户的基本信息，userId 为所属系统用户
 */
public class SysUserBaseInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
