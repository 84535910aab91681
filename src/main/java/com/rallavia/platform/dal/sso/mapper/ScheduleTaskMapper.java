/*
 * Scheduled-task data access: CrudMapper supplies the shared methods, and two queries hand a
 * ScheduleTaskExample to CrudSqlProvider to build their SQL.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.sso.entity.ScheduleTask;
import com.rallavia.platform.domain.sso.entity.ScheduleTaskExample;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

public interface ScheduleTaskMapper extends CrudMapper<ScheduleTask> {

	/** example 的 page 为分页，scheduleTask 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<ScheduleTask> selectPageByExample(ScheduleTaskExample example);

	/**
	 * Row count for the same example's conditions, to pair with a page from selectPageByExample.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByMap")
	int countByExample(ScheduleTaskExample example);
}
