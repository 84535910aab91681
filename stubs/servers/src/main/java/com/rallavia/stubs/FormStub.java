package com.rallavia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP stand-in on 127.0.0.1 for an outside server that takes form posts (application/x-www-form-urlencoded):
 * each POST to its path is recorded, printed and answered by {@link #answer(Map)}; a GET lists what it has received.
 */
public abstract class FormStub {

	private final int port;
	private final String path;
	private final List<Map<String, String>> received = new ArrayList<Map<String, String>>();
	private HttpServer server;

	protected FormStub(int port, String path) {
		this.port = port;
		this.path = path;
	}

	/** The status and body that answer one received form. */
	protected abstract Answer answer(Map<String, String> form);

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(path, this::handle);
		server.start();
		System.out.println(getClass().getSimpleName() + " on http://127.0.0.1:" + port + path);
	}

	public synchronized void stop() {
		server.stop(0);
	}

	/** The forms received so far, oldest first. */
	public synchronized List<Map<String, String>> received() {
		return new ArrayList<Map<String, String>>(received);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Answer answer;
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			synchronized (this) {
				received.add(form);
			}
			System.out.println(getClass().getSimpleName() + " received " + form);
			answer = answer(form);
		} else {
			// Unlike the outside servers it replaces, a GET or any other non-POST request anywhere
			// under the path lists every recorded form, one per line, as plain text.
			StringBuilder list = new StringBuilder();
			for (Map<String, String> form : received()) {
				list.append(form).append('\n');
			}
			answer = new Answer(200, list.toString());
		}
		byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
		exchange.sendResponseHeaders(answer.status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static Map<String, String> parse(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	protected static boolean blank(String value) {
		return value == null || value.isEmpty();
	}

	/** A status and a body. */
	public static class Answer {
		final int status;
		final String body;

		public Answer(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}
}
