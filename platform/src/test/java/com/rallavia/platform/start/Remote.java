package com.rallavia.platform.start;

import com.caucho.hessian.client.HessianProxyFactory;
import com.sun.net.httpserver.HttpServer;

/** The tests' remote caller: a Hessian proxy of a facade served by the started context's HTTP server. */
public final class Remote {

	private Remote() {
	}

	public static <T> T facade(HttpServer server, Class<T> facade, String name) throws Exception {
		HessianProxyFactory factory = new HessianProxyFactory();
		factory.setOverloadEnabled(true);
		return facade.cast(factory.create(facade, "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name));
	}
}
