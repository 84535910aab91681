/*
 * User base info rows through BaseMapper, plus a lookup of one row for a user id, returning null
 * when none exists.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.privilege.entity.SysUserBaseInfo;

import org.apache.ibatis.annotations.Select;

public interface SysUserBaseInfoMapper extends BaseMapper<SysUserBaseInfo> {

	@Select("SELECT * FROM sys_user_base_info WHERE user_id = #{userId} LIMIT 1")
	SysUserBaseInfo selectByUserId(Long userId);
}
