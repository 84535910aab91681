/*
 * Extends BaseService for DishesPrice with one list lookup keyed by an example DishesPrice.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesPrice;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesPriceService extends BaseService<DishesPrice> {

	List<DishesPrice> selectByKey(DishesPrice dishesPrice);
}
