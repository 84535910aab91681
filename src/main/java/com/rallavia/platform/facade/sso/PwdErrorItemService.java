/*
 * Declares paged query, count, save, update, delete and id lookup for PwdErrorItem records; delete
 * returns an Integer.
 */
package com.rallavia.platform.facade.sso;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;

public interface PwdErrorItemService {

	Pagination<PwdErrorItem> findPage(Pagination<PwdErrorItem> page, PwdErrorItem pwdErrorItem);

	int count(PwdErrorItem pwdErrorItem);

	void save(PwdErrorItem pwdErrorItem);

	void update(PwdErrorItem pwdErrorItem);

	Integer delete(Long id);

	PwdErrorItem findOne(Long id);
}
