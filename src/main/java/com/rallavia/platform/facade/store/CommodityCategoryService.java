/*
 * Declares operations on CommodityCategory records by Long id, a list per user id and a lookup by
 * category name within one user. It also declares countCommoditiesByCategoryId, whose primitive
 * long result can never be null.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityCategory;

import java.util.List;

public interface CommodityCategoryService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityCategory record);

	CommodityCategory selectByPrimaryKey(Long id);

	List<CommodityCategory> selectByUserId(Long userId);

	int updateByPrimaryKeySelective(CommodityCategory record);

	int updateByPrimaryKey(CommodityCategory record);

	long countCommoditiesByCategoryId(Long id);

	CommodityCategory selectByCategoryName(String category, Long userId);
}
