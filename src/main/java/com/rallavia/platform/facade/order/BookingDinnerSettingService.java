/*
 * Declares primary-key CRUD and example queries for BookingDinnerSetting without BaseService.
 * Unlike BookingTableSettingService it has no store lookup, though
 * BookingDinnerService.findBookingDinnerSettingByStoreId returns this type.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;
import com.rallavia.platform.domain.order.entity.BookingDinnerSettingExample;

import java.util.List;

public interface BookingDinnerSettingService {

	int deleteByPrimaryKey(Long id);

	int insert(BookingDinnerSetting record);

	int insertSelective(BookingDinnerSetting record);

	List<BookingDinnerSetting> selectByExample(BookingDinnerSettingExample example);

	BookingDinnerSetting selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(BookingDinnerSetting record);

	int updateByPrimaryKey(BookingDinnerSetting record);
}
