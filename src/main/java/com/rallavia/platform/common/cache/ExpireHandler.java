package com.rallavia.platform.common.cache;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Single daemon thread per JVM that deletes expired entries from the map SimpleCache hands it.
 */
public class ExpireHandler extends Thread {
	private static Map<String, SimpleCache.CacheEntity> cacheContext;
	private static volatile boolean isRunning;
	private static ExpireHandler e = null;

	private Logger logger;

	private ExpireHandler(boolean isRunning) {
		logger = Logger.getLogger(getClass());
		startCheck(isRunning);

	}

	public void startCheck(boolean isRunning) {
		// Passing false leaves the thread unstarted.
		if (!(this.isAlive()) && isRunning) {
			this.setName("check_expire_cache");
			this.setDaemon(true);
			this.start();
			logger.debug(this.getName() + " has been start");
		}
	}

	public static synchronized ExpireHandler getExpireHandlerInstance(
			Map<String, SimpleCache.CacheEntity> cache, boolean stop) {
		if (e == null) {
			// the checking thread starts in the constructor, so its state must be set first
			cacheContext = cache;
			isRunning = stop;
			e = new ExpireHandler(stop);
		}

		return e;

	}
	
	/**
	 * A thread that has ended can't start again, so turning a stopped cache on again gives it a new
	 * checking thread.
	 */
	public void setHasStop(boolean isRunning){
		this.isRunning = isRunning;
		if (isRunning && getState() == State.TERMINATED) {
			e = new ExpireHandler(true);
		}
	}

	public void run() {
		// The entry set is a live view of the map, so later puts are seen on each pass.
		Set<Map.Entry<String, SimpleCache.CacheEntity>> set = cacheContext.entrySet();
		if (logger.isDebugEnabled()) {
			logger.debug("Check cache data is running");
		}
		while (isRunning) {

			for (Map.Entry<String, SimpleCache.CacheEntity> en : set) {
				String key = en.getKey();
				SimpleCache.CacheEntity cacheEntity = en.getValue();
				long currentTime = System.currentTimeMillis();
	
				// Expired once elapsed time reaches timeout: put at 1000 with timeout 500 is
				// removed from 1500 on.
				if (cacheEntity.getTimeout() - (currentTime - cacheEntity.getPutTime()) <= 0) {
					cacheContext.remove(key);
					if (logger.isDebugEnabled()) {
						logger.debug("缓存对象:" + key + "已经过期并移除");
					}
				}
			}
		}
	}
}
