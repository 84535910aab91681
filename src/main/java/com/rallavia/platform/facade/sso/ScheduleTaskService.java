/*
 * Declares paged query, count, save, update, delete and id lookup for ScheduleTask records; delete
 * returns an Integer.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.sso.entity.ScheduleTask;

public interface ScheduleTaskService {

	Pagination<ScheduleTask> findPage(Pagination<ScheduleTask> page, ScheduleTask scheduleTask);

	int count(ScheduleTask scheduleTask);

	void save(ScheduleTask pwdErrorItem);

	void update(ScheduleTask pwdErrorItem);

	Integer delete(Long id);

	ScheduleTask findOne(Long id);
}
