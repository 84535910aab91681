/*
 * Fetches a user's user_base_info row, taking the lowest id if several exist and null if none.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.UserBaseInfo;

import org.apache.ibatis.annotations.Select;

public interface UserBaseInfoMapper extends BaseMapper<UserBaseInfo> {

	/** 每个用户一条 */
	@Select("SELECT * FROM user_base_info WHERE user_id = #{userId} ORDER BY id LIMIT 1")
	UserBaseInfo selectByUserId(Long userId);
}
