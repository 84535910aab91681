/*
 * Declares save, update and delete for Role records singly or as Lists, plus id lookup, an
 * example-based count and a paged query.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.Role;

import java.util.List;

public interface RoleService {

	void save(Role role);

	void save(List<Role> list);

	void update(Role role);

	void delete(Long id);

	void delete(List<Role> list);

	Role find(Long id);

	Integer findCount(Role role);

	void update(List<Role> list);

	Pagination<Role> findPage(Pagination<Role> page, Role role);
}
