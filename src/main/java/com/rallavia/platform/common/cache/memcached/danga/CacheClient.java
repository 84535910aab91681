/*
 * Offers get, set and delete with no backing client: get always returns null, and set and delete
 * store nothing. Each method still records a start time and logs the elapsed milliseconds at debug
 * level.
 */
package com.rallavia.platform.common.cache.memcached.danga;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CacheClient {

	private static Logger logger = LoggerFactory.getLogger(CacheClient.class);

	public <T> T get(String key) {
		// FIXME 这个使用未完成
		T t = null;
		long tempTimePoint = System.currentTimeMillis();
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[get]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
		return t;
	}

	public void set(String key, int expiredTime, Object value) {
		long tempTimePoint = System.currentTimeMillis();
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[set]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
	}

	public void delete(String key) {
		long tempTimePoint = System.currentTimeMillis();
		if (logger.isDebugEnabled()) {
			logger.debug("Cache elapsed Time[delete]:"
					+ (System.currentTimeMillis() - tempTimePoint));
		}
	}

	/**
	 * Logs the key and cause at warn level and returns the cause wrapped in a RuntimeException for
	 * a caller to throw.
	 */
	private RuntimeException handleException(Exception e, String key) {
		logger.warn("spymemcached client receive an exception with key:" + key,
				e);
		return new RuntimeException(e);
	}
}
