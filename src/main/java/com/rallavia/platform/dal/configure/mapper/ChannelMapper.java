package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Channel;

/**
 * MyBatis mapper for channel rows with only BaseMapper's inherited operations.
 */
public interface ChannelMapper extends BaseMapper<Channel> {
}
