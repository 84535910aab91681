/*
 * Holds a MemcachedClient supplied from outside and exposes get, set and delete over it, each
 * logging its elapsed time in milliseconds when debug logging is on. The client must be set before
 * any of these is called. get catches RuntimeException, logs the key and cause through
 * handleException and returns null. set and delete let failures from the client reach the caller.
 */
package com.rallavia.platform.common.cache.memcached.spy;

import net.spy.memcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * spymemcached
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

	public <T> Object get(String key) {
		long tempTimePoint = System.currentTimeMillis();
		Object value = null;
		try {
			value = memcachedClient.get(key);
		} catch (RuntimeException e) {
			value = null;
			handleException(e, key);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[get]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
		return value;
	}

	public void set(String key, int expiredTime, Object value) {
		long tempTimePoint = System.currentTimeMillis();
		memcachedClient.set(key, expiredTime, value);
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[set]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
	}

	public void delete(String key) {
		long tempTimePoint = System.currentTimeMillis();
		// spymemcached's delete is asynchronous and its future is not kept, so the caller gets no
		// confirmation that the key was removed.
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
