/*
 * Adds a save that takes a whole list to the generic MealReplace operations inherited from
 * BaseService.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealReplace;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MealReplaceService extends BaseService<MealReplace> {

	void save(List<MealReplace> mealReplace);
}
