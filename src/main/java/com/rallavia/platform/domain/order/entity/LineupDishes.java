/*
 * Declares no fields of its own, so anything it carries comes from BaseEntity.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 排队时点的菜品
 */
public class LineupDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
