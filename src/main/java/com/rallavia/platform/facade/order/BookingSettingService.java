/*
 * Adds a saveOrUpdate that returns the BookingSetting to the generic operations.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.BookingSetting;
import com.rallavia.platform.facade.BaseService;

public interface BookingSettingService extends BaseService<BookingSetting> {

	BookingSetting saveOrUpdate(BookingSetting bookingSetting);
}
