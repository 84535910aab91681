/*
 * Looks up a user's head picture row; ORDER BY id with LIMIT 1 makes the lowest id win when rows
 * repeat, and no row gives null.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;

import org.apache.ibatis.annotations.Select;

public interface UserHeadPictureMapper extends BaseMapper<UserHeadPicture> {

	/** 每个用户一条 */
	@Select("SELECT * FROM user_head_picture WHERE user_id = #{userId} ORDER BY id LIMIT 1")
	UserHeadPicture selectByUserId(Long userId);
}
