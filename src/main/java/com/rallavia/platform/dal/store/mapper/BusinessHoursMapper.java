/*
 * Business-hour data access: BaseMapper's inherited methods plus a per-store list, which is empty
 * for a store with no rows.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.BusinessHours;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface BusinessHoursMapper extends BaseMapper<BusinessHours> {

	/** 门店的各营业时段，按开始时间排列 */
	@Select("SELECT * FROM business_hours WHERE store_id = #{storeId} ORDER BY start_time")
	List<BusinessHours> selectByStoreId(Long storeId);
}
