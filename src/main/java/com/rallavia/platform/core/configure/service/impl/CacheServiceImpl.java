/*
 * Thin wrapper that stores, reads and removes string values in memcached through the injected
 * MemcachedCacheClient, logging keys and values at debug level.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.cache.memcached.spy.MemcachedCacheClient;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.facade.configure.CacheService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("ccache")
@Service("ccacheService")
public class CacheServiceImpl implements CacheService{
	/** 缓存过期时间（秒） */
	public static final  int   DATA_EXPIRE_TIME = 60 * 60 * 24;
	
	/**
	 * Shared client; all three methods go through it with no local copy of any value.
	 */
	@Autowired 
	private MemcachedCacheClient  memcachedCacheClient;
	
	Logger logger = LoggerFactory.getLogger(this.getClass());

	
	/**
	 * 缓存对象
	 */
	public void cache(String key,String value){
		logger.debug("{},{}",key,value);
     	// Every entry gets DATA_EXPIRE_TIME, 60 * 60 * 24 = 86400 seconds, so a value lasts one
     	// day unless it is deleted or overwritten first.
     	memcachedCacheClient.set(key, DATA_EXPIRE_TIME, value);
	}
	
	/**
	 * 获取对象
	 */
	@Override
	public Object get(String key) {
		// Returns whatever the client yields as a plain Object, so callers must cast it
		// themselves.
		Object value = memcachedCacheClient.get(key);
		logger.debug("{}",value);
		return value;
	}
	
	/**
	 * 删除缓存
	 */
	@Override
	public void delete(String key){
		memcachedCacheClient.delete(key);
	}
	
}
