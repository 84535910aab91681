/*
 * Keeps user_meal_location rows: save and update get their SQL from CrudSqlProvider, while the
 * selects list a user's locations, pick the default one or fetch one by id.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.user.entity.UserMealLocation;

import java.util.List;

import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.UpdateProvider;

public interface UserMealLocationMapper extends BaseMapper<UserMealLocation> {

	/**
	 * Returns the affected row count of the provider-built insert.
	 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	int save(UserMealLocation userLocation);

	/** 按 id 更新全部列 */
	@UpdateProvider(type = CrudSqlProvider.class, method = "updateByPrimaryKey")
	int update(UserMealLocation userLocation);

	@Select("SELECT * FROM user_meal_location WHERE user_id = #{userId} ORDER BY id")
	List<UserMealLocation> selectLocationByUserId(Long userId);

	/**
	 * Only rows flagged is_default_location qualify; with several flagged the lowest id wins, and
	 * with none the result is null.
	 */
	@Select("SELECT * FROM user_meal_location WHERE user_id = #{userId} AND is_default_location = TRUE ORDER BY id LIMIT 1")
	UserMealLocation selectDefaultLocation(Long userId);

	/**
	 * Returns null for an unknown id.
	 */
	@Select("SELECT * FROM user_meal_location WHERE id = #{id}")
	UserMealLocation selectUserLocationById(Long id);
}
