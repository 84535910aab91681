/*
 * Commodity category data access: BaseMapper's methods plus per-user lookups and a count of the
 * commodities filed under a category.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.CommodityCategory;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CommodityCategoryMapper extends BaseMapper<CommodityCategory> {

	/** 分类下的商品数 */
	@Select("SELECT COUNT(*) FROM commodity WHERE category_id = #{id}")
	long countCommoditiesByCategoryId(Long id);

	/**
	 * A user can have several rows with one name, so ORDER BY id LIMIT 1 returns the lowest id;
	 * null when none match.
	 */
	@Select("SELECT * FROM commodity_category WHERE category = #{category} AND user_id = #{userId} ORDER BY id LIMIT 1")
	CommodityCategory selectByName(@Param("category") String category, @Param("userId") Long userId);

	@Select("SELECT * FROM commodity_category WHERE user_id = #{userId} ORDER BY id")
	List<CommodityCategory> selectByUserId(Long userId);
}
