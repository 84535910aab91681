/*
 * Dish price data access using only the methods inherited from BaseMapper.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesPrice;

public interface DishesPriceMapper extends BaseMapper<DishesPrice> {
}
