/*
 * Bundles a Pagination<ScheduleTask> for paging with a ScheduleTask probe for filtering. Both
 * start null, so the caller sets each before passing the object on.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;

/**
 * 计划任务的分页查询：page 为分页，scheduleTask 中不为 null 的属性（id 除外）为相等条件
 */
public class ScheduleTaskExample implements Serializable {

	private static final long serialVersionUID = 1L;

	private Pagination<ScheduleTask> page;
	private ScheduleTask scheduleTask;

	public Pagination<ScheduleTask> getPage() {
		return page;
	}

	public void setPage(Pagination<ScheduleTask> page) {
		this.page = page;
	}

	public ScheduleTask getScheduleTask() {
		return scheduleTask;
	}

	public void setScheduleTask(ScheduleTask scheduleTask) {
		this.scheduleTask = scheduleTask;
	}
}
