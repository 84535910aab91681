/*
 * Extends BaseService for StoreEnter with a single-record lookup by store id.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreEnter;
import com.rallavia.platform.facade.BaseService;

public interface StoreEnterService extends BaseService<StoreEnter> {

	StoreEnter findByStoreId(Long storeId);
}
