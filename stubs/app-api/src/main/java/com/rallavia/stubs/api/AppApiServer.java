package com.rallavia.stubs.api;

import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.result.Code;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the app's API server: takes the requests the Android app's NetUtil sends to
 * Urls.URL + "/userApp3/&lt;path&gt;" and Urls.URL_PAY (query parameters, a form body or a JSON body) and answers each
 * path by calling the platform's facades over Hessian, in the JSON wrap the app reads ({@link Reply}).
 * Each {@link PathGroup} answers the paths of one platform area; a path no group answers gets 404.
 * It runs on NanoHTTPD because the app puts unencoded JSON in query strings, which
 * com.sun.net.httpserver refuses. Settings: app-api.properties, each overridable with -Dkey=value.
 * Start (with the platform running): {@code mvn -q -f stubs/app-api/pom.xml exec:java}.
 */
public class AppApiServer extends NanoHTTPD {

	public static final String PREFIX = "/userApp3/";
	/** The app's Urls.URL_PAY, outside {@link #PREFIX}. */
	public static final String PAY = "/alipay";
	private static final String JSON = "application/json;charset=UTF-8";

	private final Logger logger = LoggerFactory.getLogger(getClass());
	private final Map<String, PathGroup.Path> paths = new HashMap<String, PathGroup.Path>();

	public AppApiServer(String host, int port, Platform platform) {
		super(host, port);
		for (PathGroup group : Arrays.asList(new UserPaths(platform), new ConfigurePaths(platform), new StorePaths(platform),
				new CouponPaths(platform), new BookingPaths(platform), new ScanningPaths(platform), new PayPaths(platform),
				new SnsPaths(platform))) {
			paths.putAll(group.paths());
		}
	}

	@Override
	public Response serve(IHTTPSession session) {
		String uri = session.getUri();
		PathGroup.Path path = paths.get(uri.startsWith(PREFIX) ? uri.substring(PREFIX.length()) : uri);
		if (path == null) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no such path: " + uri);
		}
		Reply reply;
		try {
			Map<String, String> body = new HashMap<String, String>();
			session.parseBody(body);
			reply = path.answer(new Params(session.getParameters(), body.get("postData")));
		} catch (Params.Missing e) {
			reply = Reply.fail(Code.PARAM_ERR, e.getMessage());
		} catch (NumberFormatException e) {
			reply = Reply.fail(Code.PARAM_ERR, null);
		} catch (ServiceException e) {
			logger.warn(uri, e);
			reply = Reply.fail(Code.ERROR, null);
		} catch (Exception e) {
			logger.error(uri, e);
			reply = Reply.fail(Code.SYSTEM_ERROR, null);
		}
		return newFixedLengthResponse(Response.Status.OK, JSON, reply.toJson());
	}

	/** A setting from app-api.properties, or the system property of the same name. */
	static String setting(String key) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = AppApiServer.class.getResourceAsStream("/app-api.properties")) {
			settings.load(in);
		}
		return System.getProperty(key, settings.getProperty(key));
	}

	public static void main(String[] args) throws IOException {
		Platform platform = new Platform(setting("platform.host"), Integer.parseInt(setting("platform.port")));
		AppApiServer server = new AppApiServer(setting("api.host"), Integer.parseInt(setting("api.port")), platform);
		server.start(SOCKET_READ_TIMEOUT, false);
		System.out.println("App API stand-in on http://" + setting("api.host") + ":" + server.getListeningPort() + PREFIX
				+ " calling the platform at " + setting("platform.host") + ":" + setting("platform.port"));
	}
}
