/*
 * Declares operations on CommodityItem records. Its insert returns a primitive long, unlike the
 * int of the other writes, and it adds a batch insert, a list per commodity id, and the
 * argument-less updateStartStatusJob and updateEndStatusJob.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityItem;

import java.util.List;

public interface CommodityItemService {

	int deleteByPrimaryKey(Long id);

	long insert(CommodityItem record);

	CommodityItem selectByPrimaryKey(Long id);

	int insertBatch(List<CommodityItem> records);

	List<CommodityItem> selectItemBycommodityId(Long commodityId);

	int updateByPrimaryKeySelective(CommodityItem record);

	int updateByPrimaryKey(CommodityItem record);

	void updateStartStatusJob();

	void updateEndStatusJob();
}
