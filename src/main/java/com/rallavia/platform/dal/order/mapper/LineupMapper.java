/*
 * Counts and pages a user's finished lineups, meaning rows whose status is anything other than 1;
 * both queries share that filter, so the count matches the total the page walks through.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.Lineup;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/** 已结束的排队：状态不再是排队中（status_id 1，即 LineupEnum.STATUS_LINEUP） */
public interface LineupMapper extends BaseMapper<Lineup> {

	/**
	 * Rows with a NULL status_id fail the <> test, so they are neither counted here nor listed
	 * below.
	 */
	@Select("SELECT COUNT(*) FROM lineup WHERE user_id = #{userId} AND status_id <> 1")
	int countFinishedByUserId(Long userId);

	/**
	 * Newest lineups come first by id; page.startRow and page.pageSize must both be set, for
	 * example 0 and 10 for the first ten rows.
	 */
	@Select("SELECT * FROM lineup WHERE user_id = #{userId} AND status_id <> 1 ORDER BY id DESC LIMIT #{page.startRow}, #{page.pageSize}")
	List<Lineup> selectFinishedByUserId(@Param("page") Pagination<Lineup> page, @Param("userId") Long userId);
}
