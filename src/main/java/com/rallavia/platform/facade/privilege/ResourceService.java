/*
 * Declares save, update and delete for Resource records singly or in Lists, plus lookup by id, a
 * count matching an example Resource, and a filtered paged query.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.Resource;

import java.util.List;

public interface ResourceService {

	void save(Resource resource);

	void save(List<Resource> list);

	void update(Resource resource);

	void delete(Long id);

	void delete(List<Resource> list);

	Resource find(Long id);

	Integer findCount(Resource resource);

	void update(List<Resource> list);

	Pagination<Resource> findPage(Pagination<Resource> page, Resource resource);
}
