/*
 * Bundles a Pagination<LoginTrace> for paging with a LoginTrace probe for filtering. Both start
 * null, so the caller sets each before passing the object on.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;

/**
 * 登录记录的分页查询：page 为分页，loginTrace 中不为 null 的属性（id 除外）为相等条件
 */
public class LoginTraceExample implements Serializable {

	private static final long serialVersionUID = 1L;

	private Pagination<LoginTrace> page;
	private LoginTrace loginTrace;

	public Pagination<LoginTrace> getPage() {
		return page;
	}

	public void setPage(Pagination<LoginTrace> page) {
		this.page = page;
	}

	public LoginTrace getLoginTrace() {
		return loginTrace;
	}

	public void setLoginTrace(LoginTrace loginTrace) {
		this.loginTrace = loginTrace;
	}
}
