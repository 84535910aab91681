/*
 * Order log entries through BaseMapper, plus all entries of one trade code in id order, the query
 * TradeNewMapper runs to fill tradeLogs.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.TradeLog;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface TradeLogMapper extends BaseMapper<TradeLog> {

	@Select("SELECT * FROM trade_log WHERE trade_code = #{tradeCode} ORDER BY id")
	List<TradeLog> selectByTradeCode(String tradeCode);
}
