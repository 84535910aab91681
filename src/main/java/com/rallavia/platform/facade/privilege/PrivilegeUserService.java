/*
 * Declares save, update and delete for privilege User records singly or as Lists, plus id lookup,
 * an example-based count and a paged query.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.User;

import java.util.List;

public interface PrivilegeUserService {

	void save(User user);

	void save(List<User> list);

	void update(User user);

	void delete(Long id);

	void delete(List<User> list);

	User find(Long id);

	Integer findCount(User user);

	void update(List<User> list);

	Pagination<User> findPage(Pagination<User> page, User user);
}
