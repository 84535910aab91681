/*
 * Bundles a Pagination<PwdErrorItem> for paging with a PwdErrorItem probe for filtering. Both
 * start null, so the caller sets each before passing the object on.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;

/**
 * 密码错误项的分页查询：page 为分页，pwdErrorItem 中不为 null 的属性（id 除外）为相等条件
 */
public class PwdErrorItemExample implements Serializable {

	private static final long serialVersionUID = 1L;

	private Pagination<PwdErrorItem> page;
	private PwdErrorItem pwdErrorItem;

	public Pagination<PwdErrorItem> getPage() {
		return page;
	}

	public void setPage(Pagination<PwdErrorItem> page) {
		this.page = page;
	}

	public PwdErrorItem getPwdErrorItem() {
		return pwdErrorItem;
	}

	public void setPwdErrorItem(PwdErrorItem pwdErrorItem) {
		this.pwdErrorItem = pwdErrorItem;
	}
}
