/*
 * Declares an empty class that holds no data and defines no methods.
 */
package com.rallavia.platform.domain.store.wrap;

public  class  StoreViewWrap  {
	 
}
