/*
 * Extends BaseEntity with a role name and a free-text description. Both pass through plain
 * accessors with no validation, so either may be null or empty.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 角色
 */
public class Role extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String roleName;
	private String description;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
