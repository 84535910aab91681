/*
 * Adds to the generic MealCategory service a lookup filtered by a MealCategory that returns
 * MealCategoryWrap objects, and a save that takes a list.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealCategory;
import com.rallavia.platform.domain.marketing.wrap.MealCategoryWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MealCategoryService extends BaseService<MealCategory> {

	List<MealCategoryWrap> findWrap(MealCategory mealCategory);

	void save(List<MealCategory> mealCategory);
}
