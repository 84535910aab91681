/*
 * Checks the factory's client through MemcachedCacheClient. A list of Longs is stored, read back
 * equal, and reads null once deleted. On a shut-down client, get returns null, while set throws
 * IllegalStateException.
 */
package com.rallavia.platform.common.cache.memcached.spy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MemcachedClientFactoryTest {

	@Test
	public void factoryClientStoresObjectsThroughTheCacheClient() {
		MemcachedCacheClient client = new MemcachedCacheClient();
		client.setMemcachedClient(MemcachedClientFactory.getInstance());
		String key = "common-test-" + System.nanoTime();
		try {
			client.set(key, 60, new ArrayList<>(Arrays.asList(1L, 2L)));
			assertEquals(Arrays.asList(1L, 2L), client.get(key));
			client.delete(key);
			assertNull(client.get(key));
		} finally {
			// Shuts down even when an assertion fails.
			client.getMemcachedClient().shutdown();
		}
	}

	@Test
	public void getSwallowsClientFailureButSetDoesNot() {
		MemcachedCacheClient client = new MemcachedCacheClient();
		client.setMemcachedClient(MemcachedClientFactory.getInstance());
		// Shut down before any call, so both calls below run against a closed client.
		client.getMemcachedClient().shutdown();
		assertNull(client.get("any"));
		try {
			client.set("any", 60, "v");
			fail("set on a shut down client must throw");
		} catch (IllegalStateException expected) {
		}
	}
}
