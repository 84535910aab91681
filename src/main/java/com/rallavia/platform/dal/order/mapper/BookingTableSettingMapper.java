package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;

import org.apache.ibatis.annotations.Select;

public interface BookingTableSettingMapper extends BaseMapper<BookingTableSetting> {

	@Select("SELECT * FROM booking_table_setting WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	BookingTableSetting selectByStoreId(Long storeId);
}
