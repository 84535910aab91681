/*
 * Extends BaseService for StoreTags with a void save that takes a whole list of StoreTags.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreTags;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StoreTagsService extends BaseService<StoreTags> {

	void save(List<StoreTags> dishesTagss);
}
