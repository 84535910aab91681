/*
 * Reads account_trade_items by trade code, either the first row for one code or every row matching
 * any code in an array.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface AccountTradeItemsMapper extends BaseMapper<AccountTradeItems> {

	/** 交易码的交易流水（多条时取最早的一条） */
	@Select("SELECT * FROM account_trade_items WHERE trade_code = #{tradeCode} ORDER BY id LIMIT 1")
	AccountTradeItems selectByTradeCode(String tradeCode);

	/**
	 * Each code is bound as its own parameter, so {"A", "B"} gives IN (?, ?); results come in id
	 * order, not array order.
	 */
	@Select("<script>SELECT * FROM account_trade_items WHERE trade_code IN "
			+ "<foreach collection=\"tradeCodes\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach>"
			+ " ORDER BY id</script>")
	List<AccountTradeItems> selectByTradeCodes(@Param("tradeCodes") String[] tradeCodes);
}
