/*
 * Extends BaseService for DishesMenuCategory with a list lookup and a void update that both work
 * on DishesMenuCategoryWrap rather than on the entity itself.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.wrap.DishesMenuCategoryWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesMenuCategoryService extends BaseService<DishesMenuCategory> {

	List<DishesMenuCategoryWrap> findPageByKey(DishesMenuCategoryWrap dishesMenuCategoryWrap);

	void update(DishesMenuCategoryWrap dishesMenuCategoryWrap);
}
