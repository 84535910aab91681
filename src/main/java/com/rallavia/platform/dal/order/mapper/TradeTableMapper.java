/*
 * Stores and reads booking details in trade_table, keyed by the order's id.
 * TradeNewMapper.selectByTradeCode joins this table, and its tradeNew map calls selectByPrimaryKey
 * to fill tradeTable.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.domain.order.entity.TradeTable;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

/** 订座订单的桌台信息；订单本身在 trade 表（TradeNewMapper），同 id */
public interface TradeTableMapper {

	/**
	 * Every listed column is written, nulls included, and id is taken from the TradeTable, so the
	 * order row must be inserted first for that id to exist.
	 */
	@Insert("INSERT INTO trade_table (id, contact, contact_moblie, sex, sex_id, table_id, table_code, table_num, table_type, "
			+ "lower_consume, invite_num, invite_time, book_end_time) VALUES (#{id}, #{contact}, #{contactMoblie}, #{sex}, "
			+ "#{sexId}, #{tableId}, #{tableCode}, #{tableNum}, #{tableType}, #{lowerConsume}, #{inviteNum}, #{inviteTime}, "
			+ "#{bookEndTime})")
	int insertSelective(TradeTable tradeTable);

	@Select("SELECT * FROM trade_table WHERE id = #{id}")
	TradeTable selectByPrimaryKey(Long id);
}
