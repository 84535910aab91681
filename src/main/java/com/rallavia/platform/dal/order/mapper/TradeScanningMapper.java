/*
 * Inserts only an id into trade_scanning, so the marker row has to reuse the id of an order row
 * that already exists.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.domain.order.entity.TradeScanning;

import org.apache.ibatis.annotations.Insert;

/** 扫码点餐订单的标记；订单本身在 trade 表（TradeNewMapper），同 id */
public interface TradeScanningMapper {

	@Insert("INSERT INTO trade_scanning (id) VALUES (#{id})")
	int insertSelective(TradeScanning tradeScanning);
}
