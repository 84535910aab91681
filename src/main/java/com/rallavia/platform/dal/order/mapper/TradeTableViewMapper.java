/*
 * Reads trade_table_view through BaseMapper, plus a single-row lookup by id that returns null when
 * no row matches.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.view.TradeTableView;

import org.apache.ibatis.annotations.Select;

public interface TradeTableViewMapper extends BaseMapper<TradeTableView> {

	@Select("SELECT * FROM trade_table_view WHERE id = #{id}")
	TradeTableView selectById(Long id);
}
