/*
 * Bundles a Pagination<LimitedIp> for paging with a LimitedIp probe for filtering. Both start
 * null, so the caller sets each before passing the object on.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;

/**
 * 受限IP的分页查询：page 为分页，limitedIp 中不为 null 的属性（id 除外）为相等条件
 */
public class LimitedIpExample implements Serializable {

	private static final long serialVersionUID = 1L;

	private Pagination<LimitedIp> page;
	private LimitedIp limitedIp;

	public Pagination<LimitedIp> getPage() {
		return page;
	}

	public void setPage(Pagination<LimitedIp> page) {
		this.page = page;
	}

	public LimitedIp getLimitedIp() {
		return limitedIp;
	}

	public void setLimitedIp(LimitedIp limitedIp) {
		this.limitedIp = limitedIp;
	}
}
