/*
 * Declares primary-key CRUD, full and selective insert, and example queries for
 * BookingTableSetting outside BaseService.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.BookingTableSettingExample;

import java.util.List;

public interface BookingTableSettingService {

	int deleteByPrimaryKey(Long id);

	int insert(BookingTableSetting record);

	int insertSelective(BookingTableSetting record);

	List<BookingTableSetting> selectByExample(BookingTableSettingExample example);

	BookingTableSetting selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(BookingTableSetting record);

	int updateByPrimaryKey(BookingTableSetting record);

	/**
	 * Returns one BookingTableSetting rather than a list, so callers get a single setting for each
	 * store id.
	 */
	BookingTableSetting findByStoreId(Long id);
}
