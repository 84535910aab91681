/*
 * Extends BaseService for DishesMenuDishes with a void save that takes a DishesMenuCategoryWrap,
 * not a DishesMenuDishes.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesMenuDishes;
import com.rallavia.platform.domain.store.wrap.DishesMenuCategoryWrap;
import com.rallavia.platform.facade.BaseService;

public interface DishesMenuDishesService extends BaseService<DishesMenuDishes> {

	void save(DishesMenuCategoryWrap dishesMenuCategoryWrap);
}
