package com.rallavia.platform.core.order.lineup;

import net.spy.memcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a spymemcached client and logs each call's elapsed milliseconds at debug level.
 * setMemcachedClient must run before any cache call.
 */
public class MemcachedCacheClient {
	private static Logger logger = LoggerFactory
			.getLogger(MemcachedClient.class);
	private MemcachedClient memcachedClient;
	private long shutdownTimeout = 2500;
	private long updateTimeout = 2500;

	public MemcachedClient getMemcachedClient() {
		return memcachedClient;
	}

	public void setMemcachedClient(MemcachedClient memcachedClient) {
		this.memcachedClient = memcachedClient;
	}	

	/**
	 * Get the object with the given key.
	 * 
	 * @param key
	 *            the key identifying the object to load
	 * @return The object cached in memcache
	 */
	public <T> Object get(String key) {
		// A RuntimeException from the client is logged and turned into a null result. Callers see
		// a read failure the same as a missing key.
		long tempTimePoint = System.currentTimeMillis();
		Object o = null;
		try {
			o = memcachedClient.get(key);
		} catch (RuntimeException e) {
			handleException(e, key);
			o = null;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[get]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
		return o;
	}

	/**
	 * Set an object to the cache, using the given key.
	 * 
	 * @param key
	 *            the identifier for the object
	 * @param expiredTime
	 *            Expired time, set 0 means that never expired
	 * @param value
	 *            The object to cache
	 */
	public void set(String key, int expiredTime, Object value) {
		// Errors here reach the caller, unlike get. spymemcached queues set asynchronously, so the
		// logged time covers queuing, not the store finishing.
		long tempTimePoint = System.currentTimeMillis();
		// Memcached reads expiredTime as seconds. Values over 30 days count as a Unix timestamp.
		memcachedClient.set(key, expiredTime, value);
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[set]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
	}

	/**
	 * Delete the cache entry using the given key.
	 * 
	 * @param key
	 *            the identifier for the cached object
	 */
	public void delete(String key) {
		long tempTimePoint = System.currentTimeMillis();
		// spymemcached queues delete asynchronously. Errors reach the caller, and the timing
		// covers only queuing.
		memcachedClient.delete(key);
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[delete]:"
					+ (System.currentTimeMillis() - tempTimePoint));

		}
	}

	private RuntimeException handleException(Exception e, String key) {
		logger.warn("spymemcached client receive an exception with key:" + key,
				e);
		return new RuntimeException(e);
	}

	public long getShutdownTimeout() {
		return shutdownTimeout;
	}

	public void setShutdownTimeout(long shutdownTimeout) {
		this.shutdownTimeout = shutdownTimeout;
	}

	public long getUpdateTimeout() {
		return updateTimeout;
	}

	public void setUpdateTimeout(long updateTimeout) {
		this.updateTimeout = updateTimeout;
	}
	
	
}
