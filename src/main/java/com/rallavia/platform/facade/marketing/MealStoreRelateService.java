/*
 * Declares primary-key CRUD and example queries for MealStoreRelate without extending BaseService,
 * and offers two insertBatch overloads.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealStoreRelate;
import com.rallavia.platform.domain.marketing.entity.MealStoreRelateExample;

import java.util.List;

public interface MealStoreRelateService {

	int deleteByPrimaryKey(Long id);

	int insert(MealStoreRelate record);

	int insertBatch(List<MealStoreRelate> records);

	/**
	 * This overload also takes the store ids as a single String and a user id next to the record
	 * list. The format of that String is not fixed by this interface.
	 */
	int insertBatch(String storeIds, List<MealStoreRelate> records, Long userId);

	int insertSelective(MealStoreRelate record);

	List<MealStoreRelate> selectByExample(MealStoreRelateExample example);

	MealStoreRelate selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(MealStoreRelate record);

	int updateByPrimaryKey(MealStoreRelate record);
}
