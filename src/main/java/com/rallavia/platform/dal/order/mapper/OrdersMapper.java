/*
 * Order line items through BaseMapper, plus all lines of one trade in id order, the query
 * TradeNewMapper runs to fill ordersList.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.Orders;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface OrdersMapper extends BaseMapper<Orders> {

	/** 订单的明细 */
	@Select("SELECT * FROM orders WHERE trade_id = #{tradeId} ORDER BY id")
	List<Orders> selectByTradeId(Long tradeId);
}
