/*
 * Declares primary-key CRUD, full and selective insert, and example queries for
 * ActivityStoreRelate records, without extending BaseService.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.ActivityStoreRelate;
import com.rallavia.platform.domain.marketing.entity.ActivityStoreRelateExample;

import java.util.List;

public interface ActivityStoreRelateService {

	int deleteByPrimaryKey(Long id);

	int insert(ActivityStoreRelate record);

	int insertSelective(ActivityStoreRelate record);

	List<ActivityStoreRelate> selectByExample(ActivityStoreRelateExample example);

	ActivityStoreRelate selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(ActivityStoreRelate record);

	int updateByPrimaryKey(ActivityStoreRelate record);

	/**
	 * Batch counterpart of insert. It takes the list of relate records in a single call and
	 * returns an int, as the single insert does.
	 */
	int insertBatch(List<ActivityStoreRelate> records);
}
