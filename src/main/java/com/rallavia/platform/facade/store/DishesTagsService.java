/*
 * Extends BaseService for DishesTags with a void save that takes a whole list of tags.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesTags;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesTagsService extends BaseService<DishesTags> {

	void save(List<DishesTags> dishesTagss);
}
