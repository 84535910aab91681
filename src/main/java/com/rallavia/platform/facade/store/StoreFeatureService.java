/*
 * Extends BaseService for StoreFeature with a list lookup by store id and a void save of a list.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StoreFeatureService extends BaseService<StoreFeature> {

	List<StoreFeature> findByStoreId(Long storeId);

	void save(List<StoreFeature> storeFeatures);
}
