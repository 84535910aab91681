/*
 * Declares operations on StoreMap records. selectByStoreId is overloaded to take one Long or a
 * Long[] of store ids, yet both forms return a single StoreMap.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreMap;

public interface StoreMapService {

	int deleteByPrimaryKey(Long id);

	int insert(StoreMap record);

	int insertSelective(StoreMap record);

	StoreMap selectByPrimaryKey(Long id);

	StoreMap selectByStoreId(Long id);

	int updateByPrimaryKeySelective(StoreMap record);

	int updateByPrimaryKey(StoreMap record);

	StoreMap selectByStoreId(Long[] storeIds);
}
