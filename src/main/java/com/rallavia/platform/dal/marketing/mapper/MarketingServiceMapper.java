/*
 * Fetches a store's marketing_service row; ordering by id before LIMIT 1 makes the lowest id win
 * if one store ever has several rows.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MarketingService;

import org.apache.ibatis.annotations.Select;

public interface MarketingServiceMapper extends BaseMapper<MarketingService> {

	/** 门店的营销服务（每个门店一行），没有时为 null */
	@Select("SELECT * FROM marketing_service WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	MarketingService selectByStoreId(Long storeId);
}
