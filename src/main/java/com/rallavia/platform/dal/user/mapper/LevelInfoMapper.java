/*
 * LevelInfo rows are handled only through inherited BaseMapper methods.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.LevelInfo;

public interface LevelInfoMapper extends BaseMapper<LevelInfo> {
}
