/*
 * User accounts through BaseMapper, plus lookups by login name, email or mobile. Each returns
 * every match in id order as a list, empty when nothing matches, so callers need not assume the
 * value is unique.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface SysUserInfoMapper extends BaseMapper<SysUserInfo> {

	@Select("SELECT * FROM sys_user_info WHERE login_name = #{loginName} ORDER BY id")
	List<SysUserInfo> selectByLoginName(String loginName);

	@Select("SELECT * FROM sys_user_info WHERE email = #{email} ORDER BY id")
	List<SysUserInfo> selectByEmail(String email);

	@Select("SELECT * FROM sys_user_info WHERE mobile = #{mobile} ORDER BY id")
	List<SysUserInfo> selectByMobile(String mobile);
}
