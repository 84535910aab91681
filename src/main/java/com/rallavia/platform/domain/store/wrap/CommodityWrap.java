/*
 * Declares an empty class that holds no state and has no behaviour.
 */
package com.rallavia.platform.domain.store.wrap;

public  class  CommodityWrap  {
	
}
