/*
 * Adds nothing to the BaseService operations it inherits for StoreOperator.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreOperator;
import com.rallavia.platform.facade.BaseService;

public interface StoreOperatorService extends BaseService<StoreOperator> {
}
