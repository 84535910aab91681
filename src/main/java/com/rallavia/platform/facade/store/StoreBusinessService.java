/*
 * Extends BaseService for StoreBusiness with a lookup by store id and updatePrintByStoreId, which
 * takes its flag as a boxed Boolean.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.facade.BaseService;

public interface StoreBusinessService extends BaseService<StoreBusiness> {

	StoreBusiness findByStoreId(Long storId);

	int updatePrintByStoreId(Long storeId, Boolean isSupportPrint);
}
