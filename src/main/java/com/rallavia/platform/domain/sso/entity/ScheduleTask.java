/*
 * Carries only a createTime on top of BaseEntity; ScheduleTaskExample uses it as its query probe.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 计划任务
 */
public class ScheduleTask extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
