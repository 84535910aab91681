/*
 * Declares save and update, each returning a StoreOperatorIdentityCardAuth, and a single-record
 * lookup by store id, without extending BaseService.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreOperatorIdentityCardAuth;

public interface StoreOperatorIdentityCardAuthService {

	StoreOperatorIdentityCardAuth save(StoreOperatorIdentityCardAuth storeOperatorIdentityCardAuth);

	StoreOperatorIdentityCardAuth update(StoreOperatorIdentityCardAuth storeOperatorIdentityCardAuth);

	StoreOperatorIdentityCardAuth findByStoreId(Long storeId);
}
