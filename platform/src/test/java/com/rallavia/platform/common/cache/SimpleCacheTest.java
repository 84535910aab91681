/*
 * Checks the cache that SimpleCache.getSimpleCacheInstance returns. An entry with a short lifetime
 * disappears on its own while a long-lived one stays. Once the cache is stopped, get throws. After
 * enable, the cache holds none of its earlier entries and expires new ones again.
 */
package com.rallavia.platform.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Name order: the expiry test runs first, on the thread that the first use starts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SimpleCacheTest {

	private final Cache cache = SimpleCache.getSimpleCacheInstance();

	@Test
	public void a_expiredEntriesVanishAndLiveOnesStay() throws Exception {
		cache.put("short", 50, "v1");
		cache.put("long", 60_000, "v2");
		assertEquals("v1", cache.get("short"));
		// Polls every 20 ms, at most 100 times (about 2 s), until the 50 ms entry is gone. The
		// loop ends early once get returns null; the assertion below decides the outcome.
		for (int i = 0; i < 100 && cache.get("short") != null; i++) {
			Thread.sleep(20);
		}
		assertNull(cache.get("short"));
		assertEquals("v2", cache.get("long"));
		// Removes the long-lived key, so the next test starts without it.
		cache.remove("long");
	}

	@Test
	public void b_stoppedCacheRejectsCallsAndEnableStartsEmptyAndExpiresAgain() throws Exception {
		cache.put("k", 60_000, "v");
		cache.stop();
		try {
			// After stop, get must throw a RuntimeException; returning null would fail the test.
			cache.get("k");
			fail("a stopped cache must refuse get");
		} catch (RuntimeException expected) {
		}
		Thread.sleep(200);
		cache.enable();
		// The key was put before stop, so null here shows that enable starts with an empty cache.
		assertNull(cache.get("k"));
		cache.put("again", 50, "v");
		// Same polling as in the first test: it shows that expiry works again after enable.
		for (int i = 0; i < 100 && cache.get("again") != null; i++) {
			Thread.sleep(20);
		}
		assertNull(cache.get("again"));
	}
}
