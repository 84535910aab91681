/*
 * Scan records through BaseMapper, plus the newest record (highest id) for a trade code, or null
 * when none matches.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.Scanning;

import org.apache.ibatis.annotations.Select;

public interface ScanningMapper extends BaseMapper<Scanning> {

	@Select("SELECT * FROM scanning WHERE trade_code = #{tradeCode} ORDER BY id DESC LIMIT 1")
	Scanning selectByTradeCode(String tradeCode);
}
