/*
 * Maps each dining table to a business per week day, with lookups by store, by table, and by table
 * and week.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface DinnerTableBusinessMapper extends BaseMapper<DinnerTableBusiness> {

	/**
	 * All of a store's rows in id order.
	 */
	@Select("SELECT * FROM dinner_table_business WHERE store_id = #{storeId} ORDER BY id")
	List<DinnerTableBusiness> selectByStoreId(Long storeId);

	/**
	 * Ordered by week_id so the table's week days come in order.
	 */
	@Select("SELECT * FROM dinner_table_business WHERE table_id = #{tableId} ORDER BY week_id")
	List<DinnerTableBusiness> selectByTableId(Long tableId);

	/**
	 * Lowest id wins if a table has several rows for the week; null when none match.
	 */
	@Select("SELECT * FROM dinner_table_business WHERE table_id = #{tableId} AND week_id = #{weekId} ORDER BY id LIMIT 1")
	DinnerTableBusiness selectByTableIdAndWeekId(@Param("tableId") Long tableId, @Param("weekId") Long weekId);

	/** 桌台各星期的业务（只取 id、星期和业务） */
	@Select("SELECT id, week_id, business_id FROM dinner_table_business WHERE table_id = #{tableId} ORDER BY week_id")
	List<DinnerTableBusiness> selectBusinessIdsByTableId(Long tableId);
}
