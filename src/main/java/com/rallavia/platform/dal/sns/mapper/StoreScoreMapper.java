/*
 * Store scores through BaseMapper, plus the first (lowest id) score row of a store, or null if it
 * has none.
 */
package com.rallavia.platform.dal.sns.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sns.entity.StoreScore;

import org.apache.ibatis.annotations.Select;

public interface StoreScoreMapper extends BaseMapper<StoreScore> {

	@Select("SELECT * FROM store_score WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	StoreScore selectByStoreId(Long storeId);
}
