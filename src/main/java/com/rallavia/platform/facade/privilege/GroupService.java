/*
 * Declares save, update and delete for Group records singly or as Lists, plus id lookup, a count
 * matching an example, and a paged query.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.Group;

import java.util.List;

public interface GroupService {

	void save(Group group);

	void save(List<Group> list);

	void update(Group group);

	void delete(Long id);

	void delete(List<Group> list);

	Group find(Long id);

	Integer findCount(Group group);

	void update(List<Group> list);

	Pagination<Group> findPage(Pagination<Group> page, Group group);
}
