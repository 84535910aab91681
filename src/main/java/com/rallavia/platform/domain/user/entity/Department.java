/*
 * Declares no fields of its own; everything comes from BaseEntity.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 部门
 */
public class Department extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
