/*
 * Reads the dining-table view for bookings: one query groups a store's bookable tables for a week
 * day into time slots, the other lists rows by a provider-built BaseExample.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.order.entity.BookingTableTime;
import com.rallavia.platform.domain.store.view.DinnerTableView;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * In the booking query, tables sharing booking_time, both limits and lower_consume collapse into
 * one row, and both concatenations order by id, so tables 2 and 5 give table_ids "2,5" with their
 * names in the same order.
 */
public interface DinnerTableViewMapper extends BaseMapper<DinnerTableView> {

	/** 星期 week 各可订时段：人数范围、最低消费，以及可订桌台的 id 和名称 */
	@Select("SELECT booking_time, lower_limit, upper_limit, lower_consume, GROUP_CONCAT(id ORDER BY id) AS table_ids, "
			+ "GROUP_CONCAT(name ORDER BY id) AS table_codes FROM dinner_table_view WHERE store_id = #{storeId} AND week = #{week} "
			+ "GROUP BY booking_time, lower_limit, upper_limit, lower_consume ORDER BY booking_time, lower_limit")
	List<BookingTableTime> selectBookingTableTimeByStoreId(@Param("storeId") Long storeId, @Param("week") Integer week);

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<DinnerTableView> selectByExample(BaseExample example);
}
