/*
 * Adds batchInsert, which reaches CrudSqlProvider's insertBatch SQL under a second method name so
 * callers can use either one.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.order.entity.LineupDishes;

import java.util.List;

import org.apache.ibatis.annotations.InsertProvider;

public interface LineupDishesMapper extends BaseMapper<LineupDishes> {

	/** insertBatch 的另一名称 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insertBatch")
	int batchInsert(List<LineupDishes> list);
}
