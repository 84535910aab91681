/*
 * Contract for a keyed object cache with per-entry timeouts, clearing of all entries, and stop and
 * enable switches.
 */
package com.rallavia.platform.common.cache;

public interface Cache {

	public void put(String key, long timeout, Object value);
	public Object remove(String key); 
	public void cleanCache();
	public Object get(String key);
	public void stop();
	public void enable();
	
}
