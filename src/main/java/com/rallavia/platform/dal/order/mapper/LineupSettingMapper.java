/*
 * Reads a store's lineup settings as a single row, in addition to the BaseMapper operations.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.LineupSetting;

import org.apache.ibatis.annotations.Select;

public interface LineupSettingMapper extends BaseMapper<LineupSetting> {

	/**
	 * The lowest id wins among duplicates; the result is null when the store has none.
	 */
	@Select("SELECT * FROM lineup_setting WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	LineupSetting selectByStoreId(Long storeId);
}
