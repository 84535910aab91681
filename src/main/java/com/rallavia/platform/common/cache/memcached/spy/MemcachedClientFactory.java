/*
 * Turns the configured memcached server setting into a spymemcached client through the static
 * getInstance, and the private constructor keeps the class from being instantiated.
 */
package com.rallavia.platform.common.cache.memcached.spy;

import com.rallavia.platform.common.constants.SsoConstants;

import java.io.IOException;
import java.net.InetSocketAddress;

import net.spy.memcached.MemcachedClient;

public class MemcachedClientFactory {

	private static MemcachedClient memCachedClient;

	private MemcachedClientFactory() {

	}

	/**
	 * Creates a new client for the "host:port" address in SsoConstants.MEMCACHED_SERVERS.
	 */
	public static MemcachedClient getInstance() {
		MemcachedClient memCachedClient = null;
		try {
			// "cachehost:11211" gives host cachehost and port 11211. With no colon, ip[1] throws
			// ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException;
			// neither is caught here.
			String[] ip = SsoConstants.MEMCACHED_SERVERS.split(":");
			memCachedClient = new MemcachedClient(new InetSocketAddress(
					ip[0], Integer.parseInt(ip[1])));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return memCachedClient;
	}
}
