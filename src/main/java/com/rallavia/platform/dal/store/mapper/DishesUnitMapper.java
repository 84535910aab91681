/*
 * Dish unit data access using only the methods inherited from BaseMapper.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesUnit;

public interface DishesUnitMapper extends BaseMapper<DishesUnit> {
}
