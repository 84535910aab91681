/*
 * Extends BaseEntity with a single actionName text field, read and written through a plain getter
 * and setter.
 */
package com.rallavia.platform.domain.privilege.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 操作
 */
public class Action extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String actionName;

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
