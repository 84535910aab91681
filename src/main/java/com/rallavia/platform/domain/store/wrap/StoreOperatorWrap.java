/*
 * Pairs a Store with a StoreOperator in one serializable object. Both fields start null, and the
 * accessors only store and return references, so nothing links the two.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreOperator;

import java.io.Serializable;

public class StoreOperatorWrap  implements Serializable {
	
	private Store store;
	
	private StoreOperator storeOperator;

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public StoreOperator getStoreOperator() {
		return storeOperator;
	}

	public void setStoreOperator(StoreOperator storeOperator) {
		this.storeOperator = storeOperator;
	}
	

	
}
