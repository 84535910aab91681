/*
 * Declares operations on CommodityUnit records by Long id, a list per user id, and a single lookup
 * by unit text within one user.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityUnit;

import java.util.List;

public interface CommodityUnitService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityUnit record);

	CommodityUnit selectByPrimaryKey(Long id);

	List<CommodityUnit> selectByUserId(Long userId);

	int updateByPrimaryKey(CommodityUnit record);

	CommodityUnit selectByUnit(String unit, Long userId);
}
