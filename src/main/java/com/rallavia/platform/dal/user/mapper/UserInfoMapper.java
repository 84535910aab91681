/*
 * Finds user_info rows by login name, mobile or email. Each method returns every matching row in
 * id order, so duplicates stay visible, and an empty list means no user has that value.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.UserInfo;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface UserInfoMapper extends BaseMapper<UserInfo> {

	@Select("SELECT * FROM user_info WHERE login_name = #{loginName} ORDER BY id")
	List<UserInfo> selectByLoginName(String loginName);

	@Select("SELECT * FROM user_info WHERE mobile = #{mobile} ORDER BY id")
	List<UserInfo> selectByMobile(String mobile);

	@Select("SELECT * FROM user_info WHERE email = #{email} ORDER BY id")
	List<UserInfo> selectByEmail(String email);
}
