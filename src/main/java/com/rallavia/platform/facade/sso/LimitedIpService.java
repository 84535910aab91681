/*
 * Declares paged query, count, save, update, delete and id lookup for LimitedIp records; save
 * returns the LimitedIp and delete returns an Integer.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.sso.entity.LimitedIp;

public interface LimitedIpService {

	Pagination<LimitedIp> findPage(Pagination<LimitedIp> page, LimitedIp limitedIp);

	int count(LimitedIp limitedIp);

	LimitedIp save(LimitedIp limitedIp);

	void update(LimitedIp LimitedIp);

	Integer delete(Long id);

	LimitedIp findOne(Long id);
}
