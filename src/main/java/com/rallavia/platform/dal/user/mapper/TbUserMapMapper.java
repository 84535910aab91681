/*
 * TbUserMap records are handled only by methods inherited from BaseMapper.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.TbUserMap;

public interface TbUserMapMapper extends BaseMapper<TbUserMap> {
}
