/*
 * Holds a Store, a StoreBusiness and a pair of Double coordinates in a serializable bean.
 */
package com.rallavia.platform.domain.store.wrap;

import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;

import java.io.Serializable;

public class StoreSnackWrap implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after recompiling, as long
	 * as the fields stay compatible.
	 */
	private static final long serialVersionUID = -177934820696114557L;

	/**
	 * Creates empty StoreBusiness and Store objects up front, so their getters return non-null
	 * until a setter replaces them. The two coordinates are not set here and stay null.
	 */
	public StoreSnackWrap()
	{
		 storeBussiness = new StoreBusiness();
		 store = new Store();
	}
	private Double latitude;
	
	private Double llongitude;
	
	private StoreBusiness storeBussiness;
	
	private Store store;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLlongitude() {
		return llongitude;
	}

	public void setLlongitude(Double llongitude) {
		this.llongitude = llongitude;
	}

	public StoreBusiness getStoreBussiness() {
		return storeBussiness;
	}

	public void setStoreBussiness(StoreBusiness storeBussiness) {
		this.storeBussiness = storeBussiness;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	

}
