/*
 * Extends BaseService for StoreAura with a void save that takes a whole list of StoreAura.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreAura;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StoreAuraService extends BaseService<StoreAura> {

	void save(List<StoreAura> storeAuras);
}
