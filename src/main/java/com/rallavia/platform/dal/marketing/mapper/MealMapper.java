package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.Meal;

public interface MealMapper extends BaseMapper<Meal> {
}
