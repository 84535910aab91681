/*
 * SMS message rows, with no queries beyond those inherited from BaseMapper.
 */
package com.rallavia.platform.dal.sms.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sms.entity.SmsMessage;

public interface SmsMessageMapper extends BaseMapper<SmsMessage> {
}
