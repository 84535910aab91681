package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.ConfigureItems;

/**
 * MyBatis mapper for configuration item rows with only BaseMapper's inherited operations.
 */
public interface ConfigureItemsMapper extends BaseMapper<ConfigureItems> {
}
