/*
 * Fetches a store's loyalty cycle; ordering by id before LIMIT 1 makes the pick deterministic if
 * duplicates exist.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;

import org.apache.ibatis.annotations.Select;

public interface LoyaltyCycleMapper extends BaseMapper<LoyaltyCycle> {

	/** 每个门店一条，没有时为 null */
	@Select("SELECT * FROM loyalty_cycle WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	LoyaltyCycle selectByStoreId(Long storeId);
}
