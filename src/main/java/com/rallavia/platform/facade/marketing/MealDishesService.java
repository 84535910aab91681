/*
 * Adds a save that takes a whole list to the generic MealDishes operations inherited from
 * BaseService.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealDishes;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MealDishesService extends BaseService<MealDishes> {

	void save(List<MealDishes> mealDishes);
}
