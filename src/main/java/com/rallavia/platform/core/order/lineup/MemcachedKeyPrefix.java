/*
 * Prefixes for memcached keys; LINE_UP carries the text store_.
 */
package com.rallavia.platform.core.order.lineup;

public enum MemcachedKeyPrefix {
	
	LINE_UP("store_");
	private String name;

	private MemcachedKeyPrefix(String name) {
		this.name = name;
	}
}
