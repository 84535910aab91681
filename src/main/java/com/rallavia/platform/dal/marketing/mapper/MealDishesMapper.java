/*
 * Gives MealDishes the BaseMapper operations and declares nothing beyond them.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MealDishes;

public interface MealDishesMapper extends BaseMapper<MealDishes> {
}
