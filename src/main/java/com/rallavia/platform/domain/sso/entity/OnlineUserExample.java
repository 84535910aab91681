/*
 * Bundles a Pagination<OnlineUser> for paging with an OnlineUser probe for filtering. Both start
 * null, so the caller sets each before passing the object on.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;

/**
 * 在线用户的分页查询：page 为分页，onlineUser 中不为 null 的属性（id 除外）为相等条件
 */
public class OnlineUserExample implements Serializable {

	private static final long serialVersionUID = 1L;

	private Pagination<OnlineUser> page;
	private OnlineUser onlineUser;

	public Pagination<OnlineUser> getPage() {
		return page;
	}

	public void setPage(Pagination<OnlineUser> page) {
		this.page = page;
	}

	public OnlineUser getOnlineUser() {
		return onlineUser;
	}

	public void setOnlineUser(OnlineUser onlineUser) {
		this.onlineUser = onlineUser;
	}
}
