/*
 * Declares example-based count, delete and select for CouponStoreRelate, along with primary-key
 * CRUD and batch insert and delete. It does not extend BaseService.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponStoreRelate;
import com.rallavia.platform.domain.marketing.entity.CouponStoreRelateExample;

import java.util.List;

public interface CouponStoreRelateService {

	int countByExample(CouponStoreRelateExample example);

	int deleteByExample(CouponStoreRelateExample example);

	int deleteByPrimaryKey(Long id);

	int insert(CouponStoreRelate record);

	int insertSelective(CouponStoreRelate record);

	List<CouponStoreRelate> selectByExample(CouponStoreRelateExample example);

	CouponStoreRelate selectByPrimaryKey(Long id);

	int updateByPrimaryKey(CouponStoreRelate record);

	/**
	 * Takes a list of ids, where deleteByPrimaryKey takes a single one.
	 */
	int deleteBatch(List<Long> ids);

	int insertBatch(List<CouponStoreRelate> records);
}
