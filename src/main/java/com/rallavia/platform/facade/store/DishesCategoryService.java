/*
 * Extends BaseService for DishesCategory with one extra void method, updateIsDelete, which takes a
 * DishesCategory.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesCategory;
import com.rallavia.platform.facade.BaseService;

public interface DishesCategoryService extends BaseService<DishesCategory> {

	void updateIsDelete(DishesCategory oldDishesCategory);
}
