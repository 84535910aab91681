/*
 * Adds to the generic LineupDishes operations a single-record saveOrUpdate that returns the
 * record, and a batchSave that takes a list and returns nothing.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.LineupDishes;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface LineupDishesService extends BaseService<LineupDishes> {

	LineupDishes saveOrUpdate(LineupDishes LineupDishes);

	void batchSave(List<LineupDishes> lineupDishesList);
}
