/*
 * Store business-hour data access: BaseMapper's methods plus a store's hours ordered by start
 * time.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreBusinessHours;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface StoreBusinessHoursMapper extends BaseMapper<StoreBusinessHours> {

	/**
	 * Empty list for a store with no hours.
	 */
	@Select("SELECT * FROM store_business_hours WHERE store_id = #{storeId} ORDER BY start_time")
	List<StoreBusinessHours> selectByStoreId(Long storeId);
}
