/*
 * Gives AlipayTranspayLog the BaseMapper operations and declares no further queries of its own.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.AlipayTranspayLog;

public interface AlipayTranspayLogMapper extends BaseMapper<AlipayTranspayLog> {
}
