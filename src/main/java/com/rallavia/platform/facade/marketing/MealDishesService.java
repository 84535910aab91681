package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealDishes;
import com.rallavia.platform.facade.BaseService;

public interface MealDishesService extends BaseService<MealDishes> {
}
