/*
 * Declares operations on StoreBusinessHours records by Long id, with plain and selective insert
 * and update forms, plus a list per store id.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreBusinessHours;

import java.util.List;

public interface StoreBusinessHoursService {

	int deleteByPrimaryKey(Long id);

	int insert(StoreBusinessHours record);

	int insertSelective(StoreBusinessHours record);

	StoreBusinessHours selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(StoreBusinessHours record);

	int updateByPrimaryKey(StoreBusinessHours record);

	List<StoreBusinessHours> selectByStoreId(Long storeId);
}
