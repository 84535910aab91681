/*
 * Declares single-record save, update, delete and id lookup for Privilege plus a paged query; it
 * has no List or count forms like its sibling services.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.Privilege;

public interface PrivilegeService {

	void save(Privilege privilege);

	void update(Privilege privilege);

	void delete(Long id);

	Privilege find(Long id);

	Pagination<Privilege> findPage(Pagination<Privilege> page, Privilege privilege);
}
