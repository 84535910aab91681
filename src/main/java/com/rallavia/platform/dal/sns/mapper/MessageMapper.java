/*
 * Message rows, with no queries beyond those inherited from BaseMapper.
 */
package com.rallavia.platform.dal.sns.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.sns.entity.Message;

public interface MessageMapper extends BaseMapper<Message> {
}
