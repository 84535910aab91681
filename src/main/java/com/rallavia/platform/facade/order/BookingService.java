/*
 * Adds to the generic operations three lookups of a user's Booking list, named overdue, valid and
 * used.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.Booking;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface BookingService extends BaseService<Booking> {

	List<Booking> findOverdueByUserId(Long userId);

	List<Booking> findValidByUserId(Long userId);

	List<Booking> findUsedByUserId(Long userId);
}
