package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Configure;

/**
 * MyBatis mapper for configure rows with only BaseMapper's inherited operations.
 */
public interface ConfigureMapper extends BaseMapper<Configure> {
}
