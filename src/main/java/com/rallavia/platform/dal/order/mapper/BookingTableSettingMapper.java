/*
 * Reads table booking settings, either as a store's single row or through example-driven SQL built
 * by CrudSqlProvider.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface BookingTableSettingMapper extends BaseMapper<BookingTableSetting> {

	/**
	 * If a store has several rows, the lowest id is returned; with none, the result is null.
	 */
	@Select("SELECT * FROM booking_table_setting WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	BookingTableSetting selectByStoreId(Long storeId);

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<BookingTableSetting> selectByExample(BaseExample example);
}
