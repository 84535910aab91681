/*
 * Commodity norms data access: BaseMapper's methods plus a user's norms, in full or by name.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.CommodityNorms;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CommodityNormsMapper extends BaseMapper<CommodityNorms> {

	/**
	 * Returns the lowest-id row when a user has several with this name, and null when none match.
	 */
	@Select("SELECT * FROM commodity_norms WHERE norms_name = #{normsName} AND user_id = #{userId} ORDER BY id LIMIT 1")
	CommodityNorms selectByNormsName(@Param("normsName") String normsName, @Param("userId") Long userId);

	@Select("SELECT * FROM commodity_norms WHERE user_id = #{userId} ORDER BY id")
	List<CommodityNorms> selectByUserId(Long userId);
}
