package com.rallavia.stubs.api;

import com.caucho.hessian.client.HessianProxyFactory;

import java.net.MalformedURLException;

/**
 * The platform as the app API stand-in reaches it: each facade over Hessian at
 * http://&lt;host&gt;:&lt;port&gt;/&lt;its @HessianService name&gt;.
 */
public class Platform {

	private final String url;
	private final HessianProxyFactory factory = new HessianProxyFactory();

	public Platform(String host, int port) {
		this.url = "http://" + host + ":" + port + "/";
		factory.setOverloadEnabled(true);
	}

	/** A proxy of the facade served under the given name. */
	public <T> T facade(Class<T> type, String name) {
		try {
			return type.cast(factory.create(type, url + name));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(url + name, e);
		}
	}
}
