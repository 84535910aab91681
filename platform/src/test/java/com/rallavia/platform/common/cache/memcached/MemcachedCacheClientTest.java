/*
 * Round-trips one string through a MemcachedCacheClient backed by the factory's client: set, get
 * it back, delete, then get returns null.
 */
package com.rallavia.platform.common.cache.memcached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import com.rallavia.platform.common.cache.memcached.spy.MemcachedClientFactory;

public class MemcachedCacheClientTest {

	private final MemcachedCacheClient client = new MemcachedCacheClient();

	{
		client.setMemcachedClient(MemcachedClientFactory.getInstance());
	}

	/**
	 * Shuts the client down after each test.
	 */
	@After
	public void shutdown() {
		client.getMemcachedClient().shutdown();
	}

	@Test
	public void setGetDelete() {
		// A key built from nanoTime keeps runs from reading each other's entries.
		String key = "common-test-" + System.nanoTime();
		client.set(key, 60, "lineup:12");
		assertEquals("lineup:12", client.get(key));
		client.delete(key);
		assertNull(client.get(key));
	}
}
