/*
 * Per-order store scores through BaseMapper. selectByTradeCode returns the oldest (lowest id) row
 * for a code, or null if there is none.
 */
package com.rallavia.platform.dal.sns.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreTradeScore;

import org.apache.ibatis.annotations.Select;

public interface TbSnsStoreTradeScoreMapper extends BaseMapper<TbSnsStoreTradeScore> {

	@Select("SELECT * FROM tb_sns_store_trade_score WHERE trade_code = #{tradeCode} ORDER BY id LIMIT 1")
	TbSnsStoreTradeScore selectByTradeCode(String tradeCode);
}
