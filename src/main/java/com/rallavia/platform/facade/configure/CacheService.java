/*
 * Stores String values by key, yet get returns Object, so callers must cast.
 */
package com.rallavia.platform.facade.configure;

public interface CacheService {

	void cache(String key, String value);

	Object get(String key);

	void delete(String key);
}
