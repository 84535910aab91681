/*
 * Declares operations on CommodityActivity keyed by a Long id or by a CommodityActivityExample,
 * with a batch insert taking a list and each write returning an int. It also declares two
 * argument-less void methods, updateStartStatusJob and updateEndStatusJob, whose input can only
 * come from the implementation itself.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityActivity;
import com.rallavia.platform.domain.store.entity.CommodityActivityExample;

import java.util.List;

public interface CommodityActivityService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityActivity record);

	int insertSelective(CommodityActivity record);

	List<CommodityActivity> selectByExample(CommodityActivityExample example);

	CommodityActivity selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(CommodityActivity record);

	int updateByPrimaryKey(CommodityActivity record);

	int insertBatch(List<CommodityActivity> records);

	void updateStartStatusJob();

	void updateEndStatusJob();
}
