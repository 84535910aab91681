/*
 * Order print records, using only the generic operations inherited from BaseMapper.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.TradePrint;

public interface TradePrintMapper extends BaseMapper<TradePrint> {
}
