/*
 * Looks up one account_items row by trade code; with no match the call returns null rather than
 * throwing.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.AccountItems;

import org.apache.ibatis.annotations.Select;

public interface AccountItemsMapper extends BaseMapper<AccountItems> {

	/** 交易码的流水（多条时取最早的一条） */
	@Select("SELECT * FROM account_items WHERE trade_code = #{tradeCode} ORDER BY id LIMIT 1")
	AccountItems selectByTradeCode(String tradeCode);
}
