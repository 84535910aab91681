/*
 * Reads dinner booking settings, either as one row per store or through CrudSqlProvider's
 * example-driven SQL for filtered, sorted or paged lists.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface BookingDinnerSettingMapper extends BaseMapper<BookingDinnerSetting> {

	/**
	 * If a store has several settings rows, the lowest id is returned; with none, the result is
	 * null.
	 */
	@Select("SELECT * FROM booking_dinner_setting WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	BookingDinnerSetting selectByStoreId(Long storeId);

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<BookingDinnerSetting> selectByExample(BaseExample example);
}
