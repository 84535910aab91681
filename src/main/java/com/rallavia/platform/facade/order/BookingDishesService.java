/*
 * Adds to the generic BookingDishes operations a single-record saveOrUpdate that returns the
 * record, and a batchSave that takes a list and returns nothing.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.BookingDishes;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface BookingDishesService extends BaseService<BookingDishes> {

	BookingDishes saveOrUpdate(BookingDishes BookingDishes);

	void batchSave(List<BookingDishes> bookingDishesList);
}
