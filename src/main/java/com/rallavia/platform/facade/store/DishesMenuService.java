/*
 * Extends BaseService for DishesMenu with a list of DishesCategoryWrap built from a DishesMenu and
 * a store's DishesMenuCategory list from findDefaultDishesMenu. It also declares setDefault, which
 * takes a store id and an id.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesMenu;
import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.wrap.DishesCategoryWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesMenuService extends BaseService<DishesMenu> {

	List<DishesCategoryWrap> findDishesCategoryWrapByKey(DishesMenu dishesMenu);

	List<DishesMenuCategory> findDefaultDishesMenu(Long storeId);

	void setDefault(Long storeId, Long id);
}
