/*
 * Extends BaseEntity with one name field, read and written through a plain getter and setter.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 权限
 */
public class Privilege extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
