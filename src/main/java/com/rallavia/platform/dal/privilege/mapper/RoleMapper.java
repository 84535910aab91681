package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.Role;

public interface RoleMapper extends BaseMapper<Role> {
}
