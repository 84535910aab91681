/*
 * Exposes one permission-name string constant inside a nested permission class.
 */
package com.rallavia.yanyu;

public final class Manifest {
		  public static final class permission {
		    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
		  }
	}
