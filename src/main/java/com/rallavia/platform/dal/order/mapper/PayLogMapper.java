/*
 * Payment log rows, with no queries beyond those inherited from BaseMapper.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.PayLog;

public interface PayLogMapper extends BaseMapper<PayLog> {
}
