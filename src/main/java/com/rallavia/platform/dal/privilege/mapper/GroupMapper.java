package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.Group;

public interface GroupMapper extends BaseMapper<Group> {
}
