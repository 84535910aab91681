/*
 * Declares save, update and delete for Action records in single and List forms, plus lookup by id,
 * a count matching an example Action, and a paged query.
 */
package com.rallavia.platform.facade.privilege;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.privilege.entity.Action;

import java.util.List;

public interface ActionService {

	void save(Action action);

	void save(List<Action> list);

	void update(Action action);

	void delete(Long id);

	void delete(List<Action> list);

	Action find(Long id);

	Integer findCount(Action action);

	void update(List<Action> list);

	Pagination<Action> findPage(Pagination<Action> page, Action action);
}
