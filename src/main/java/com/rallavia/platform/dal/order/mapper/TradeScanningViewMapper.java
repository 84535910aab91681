/*
 * Reads trade_scanning_view through BaseMapper, plus a single-row lookup by id that returns null
 * when no row matches.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.view.TradeScanningView;

import org.apache.ibatis.annotations.Select;

public interface TradeScanningViewMapper extends BaseMapper<TradeScanningView> {

	@Select("SELECT * FROM trade_scanning_view WHERE id = #{id}")
	TradeScanningView selectById(Long id);
}
