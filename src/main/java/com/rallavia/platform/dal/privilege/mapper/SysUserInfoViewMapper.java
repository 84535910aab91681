/*
 * Read access to SysUserInfoView rows through the generic operations inherited from BaseMapper.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.SysUserInfoView;

public interface SysUserInfoViewMapper extends BaseMapper<SysUserInfoView> {
}
