/*
 * Reads a user's point row; selectByUserId takes the lowest id if rows repeat and returns null
 * when the user has none.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.Point;

import org.apache.ibatis.annotations.Select;

public interface PointMapper extends BaseMapper<Point> {

	/** 每个用户一条 */
	@Select("SELECT * FROM point WHERE user_id = #{userId} ORDER BY id LIMIT 1")
	Point selectByUserId(Long userId);
}
