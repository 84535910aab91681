/*
 * Extends BaseEntity with two text fields, name and authName. Both pass through plain accessors
 * with no check that either is present or unique.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 资源：name 为资源名，authName 为授权名
 */
public class Resource extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private String authName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthName() {
		return authName;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}
}
