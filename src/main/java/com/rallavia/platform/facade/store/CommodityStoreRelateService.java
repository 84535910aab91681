/*
 * Declares operations on CommodityStoreRelate records, including batch forms keyed either by an id
 * list with a store id or by a String[] of store ids with a user id.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;

import java.util.List;

public interface CommodityStoreRelateService {

	int deleteByPrimaryKey(Long id);

	int insert(CommodityStoreRelate record);

	CommodityStoreRelate selectByPrimaryKey(Long id);

	List<CommodityStoreRelate> selectByUserId(Long id);

	int updateByPrimaryKey(CommodityStoreRelate record);

	/**
	 * The final modifier on an interface parameter does not bind implementations.
	 */
	int insertOrUpdate(final CommodityStoreRelate record);

	int deleteBatch(List<Long> ids, Long storeId);

	int insertBatchByStoreIds(List<CommodityStoreRelate> records, String[] storeIds, Long userId);

	int deleteByStoreId(Long storeId);
}
