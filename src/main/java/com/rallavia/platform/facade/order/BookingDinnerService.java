/*
 * Adds to the generic BookingDinner operations three user-id lookups named overdue, valid and
 * used. It also adds a save that takes the booking with its OrderDishes list, a lookup by trade
 * code, and a store lookup that returns a BookingDinnerSetting.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface BookingDinnerService extends BaseService<BookingDinner> {

	List<BookingDinner> findOverdueByUserId(Long userId);

	List<BookingDinner> findValidByUserId(Long userId);

	List<BookingDinner> findUsedByUserId(Long userId);

	BookingDinner save(BookingDinner bookingDinner, List<OrderDishes> orderDishess);

	BookingDinner findByTradeCode(String tradeCode);

	BookingDinnerSetting findBookingDinnerSettingByStoreId(Long storeId);
}
