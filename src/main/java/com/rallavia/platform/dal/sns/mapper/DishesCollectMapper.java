/*
 * Dish collection rows, using only the generic operations inherited from BaseMapper.
 */
package com.rallavia.platform.dal.sns.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sns.entity.DishesCollect;

public interface DishesCollectMapper extends BaseMapper<DishesCollect> {
}
