/*
 * Commodity unit data access: BaseMapper's methods plus a user's units, in full or by unit name.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.CommodityUnit;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CommodityUnitMapper extends BaseMapper<CommodityUnit> {

	/**
	 * Lowest id wins when a user has the same unit twice; null when none match.
	 */
	@Select("SELECT * FROM commodity_unit WHERE unit = #{unit} AND user_id = #{userId} ORDER BY id LIMIT 1")
	CommodityUnit selectByUnit(@Param("unit") String unit, @Param("userId") Long userId);

	@Select("SELECT * FROM commodity_unit WHERE user_id = #{userId} ORDER BY id")
	List<CommodityUnit> selectByUserId(Long userId);
}
