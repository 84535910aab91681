/*
 * Extends BaseService for DishesUnit with one void method, updateIsDelete, which takes a
 * DishesUnit.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesUnit;
import com.rallavia.platform.facade.BaseService;

public interface DishesUnitService extends BaseService<DishesUnit> {

	void updateIsDelete(DishesUnit dishesUnit);
}
