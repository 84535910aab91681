/*
 * Declares no fields of its own; everything comes from BaseEntity.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 职位
 */
public class Position extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
