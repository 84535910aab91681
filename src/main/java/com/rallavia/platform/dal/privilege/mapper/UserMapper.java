package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.User;
import com.rallavia.platform.domain.privilege.entity.UserExample;

import org.apache.ibatis.annotations.Select;

public interface UserMapper extends BaseMapper<User> {

	/** UserExample 不带条件，数全部权限用户 */
	@Select("SELECT COUNT(*) FROM `user`")
	int countByExample(UserExample example);
}
