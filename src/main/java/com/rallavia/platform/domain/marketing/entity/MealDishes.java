/*
 * Entity for a set meal's dishes; it adds no fields to BaseEntity.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 套餐的菜品
 */
public class MealDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
