/*
 * Declares only a private constructor, so no code outside the class can create an instance.
 */
package com.rallavia.platform.common.cache.memcached.danga;

public class MemcachedClientFactory {

	private MemcachedClientFactory() {
	}
}
