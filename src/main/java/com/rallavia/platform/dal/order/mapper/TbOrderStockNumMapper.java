/*
 * Stock-count records per order through BaseMapper; selectByTradeCode returns only the newest row
 * (highest id) for a code, or null.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.TbOrderStockNum;

import org.apache.ibatis.annotations.Select;

public interface TbOrderStockNumMapper extends BaseMapper<TbOrderStockNum> {

	@Select("SELECT * FROM tb_order_stock_num WHERE trade_code = #{tradeCode} ORDER BY id DESC LIMIT 1")
	TbOrderStockNum selectByTradeCode(String tradeCode);
}
