/*
 * Declares paged query, count, save, update, delete and id lookup for LoginTrace records; save
 * returns the LoginTrace and delete returns void.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.sso.entity.LoginTrace;

public interface LoginTraceService {

	Pagination<LoginTrace> findPageByKey(Pagination<LoginTrace> page, LoginTrace loginTrace);

	int count(LoginTrace loginTrace);

	LoginTrace save(LoginTrace loginTrace);

	void update(LoginTrace loginTrace);

	void delete(Long id);

	LoginTrace findOne(Long id);
}
