/*
 * Declares operations on CommodityNorms records by Long id, with plain and selective insert and
 * update variants. It also declares a list per user id and a single-record lookup by norms name
 * within one user.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityNorms;

import java.util.List;

public interface CommodityNormsService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityNorms record);

	int insertSelective(CommodityNorms record);

	CommodityNorms selectByPrimaryKey(Long id);

	List<CommodityNorms> selectByUserId(Long userId);

	int updateByPrimaryKeySelective(CommodityNorms record);

	int updateByPrimaryKey(CommodityNorms record);

	CommodityNorms selectByNormsName(String normsName, Long userId);
}
