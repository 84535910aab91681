package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.Privilege;

public interface PrivilegeMapper extends BaseMapper<Privilege> {
}
