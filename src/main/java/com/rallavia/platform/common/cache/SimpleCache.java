/*
 * In-memory, process-wide cache backed by one static ConcurrentHashMap and reached through the
 * getSimpleCacheInstance singleton. Each put wraps the value in a CacheEntity stamped with its put
 * time. A daemon ExpireHandler thread, built in the constructor and sharing the same map, scans
 * the map and removes entries whose timeout has run out. stop clears the map and halts that scan,
 * and afterwards every public cache call throws until enable is called.
 */
package com.rallavia.platform.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleCache implements Cache {

	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long DATA_EXPIRE_TIME = 24 * 60 * 60 * 1000L;
	private static Map<String, CacheEntity> cacheContext = new ConcurrentHashMap<String, CacheEntity>();
	private static ExpireHandler h = null;
	private static volatile boolean isRunning = true;
	private  static Cache simpleCacheInstance=null;
	private Logger logger;

	private SimpleCache() {
		super();
		logger= LoggerFactory.getLogger(SimpleCache.class);
		// The handler gets the shared map and the current flag; since isRunning starts true, the
		// checking thread starts at once.
		h = ExpireHandler.getExpireHandlerInstance(cacheContext, isRunning);

	}
	
	public synchronized static Cache getSimpleCacheInstance(){
	
		if(simpleCacheInstance==null){
			simpleCacheInstance=new SimpleCache();
		}
		return simpleCacheInstance;
	}

	public void put(String key, long timeout, Object value) {
		logger.debug("pub cache,{},{},{}",key,timeout,value );
		check();
		CacheEntity cacheEntity = new CacheEntity(key, timeout, value);
		cacheContext.put(key, cacheEntity);
	}
	
	/**
	 * Uses the one-day default timeout.
	 */
	public void put(String key, Object value) {
		put(key, DATA_EXPIRE_TIME , value);
	}

	private void check() {

		// Guards every public read and write, so a stopped cache fails loudly instead of returning
		// stale or empty results.
		if (!isRunning) {
			throw new RuntimeException(
					"Cache already stoped,please trun on that!");
		}
	}

	public Object remove(String key) {
		check();
		return cacheContext.remove(key);
	}

	public void cleanCache() {
		check();
		clean();
	}

	private void clean() {
		cacheContext.clear();
	}

	public Object get(String key) {
		logger.debug("get cache,{}",key );
		check();
		CacheEntity cacheEntity = cacheContext.get(key);
		// No age check happens here; an expired entry stays readable until the handler thread
		// removes it.
		return (cacheEntity != null) ? cacheEntity.getValue() : null;
	}

	public void enable() {
		this.isRunning = true;
		h.setHasStop(isRunning);
	}

	/**
	 * Also tells the handler to stop its scan loop, then empties the map.
	 */
	public void stop() {
		this.isRunning = false;
		h.setHasStop(isRunning);
		clean();
	}


	static class CacheEntity {

		/**
		 * Stamped at construction; the handler removes the entry once timeout - (now - putTime) <=
		 * 0, so timeout 5000 put at 1000 expires at 6000.
		 */
		private long putTime = System.currentTimeMillis();
		private String key;

		private long timeout;

		private Object value;

		CacheEntity(String key, long timeout, Object value) {
			this.key = key;
			this.timeout = timeout;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public long getTimeout() {
			return timeout;
		}

		public void setTimeout(long timeout) {
			this.timeout = timeout;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public long getPutTime() {
			return putTime;
		}

		public void setPutTime(long putTime) {
			this.putTime = putTime;
		}

	}
}
