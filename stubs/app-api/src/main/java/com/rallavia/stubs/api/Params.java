package com.rallavia.stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rallavia.platform.common.page.Pagination;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of one request from the app: those of its query string and of a form body
 * (NetUtil's GET and POST requests), and the members of a JSON object body. NetUtil writes a null
 * argument as the text "null"; that, like a missing or empty value, reads as null here.
 */
public class Params {

	private final Map<String, String> values = new HashMap<String, String>();

	public Params(Map<String, List<String>> parameters, String jsonBody) {
		for (Map.Entry<String, List<String>> parameter : parameters.entrySet()) {
			if (!parameter.getValue().isEmpty()) {
				values.put(parameter.getKey(), parameter.getValue().get(0));
			}
		}
		if (jsonBody != null && jsonBody.trim().startsWith("{")) {
			for (Map.Entry<String, JsonElement> member : JsonParser.parseString(jsonBody).getAsJsonObject().entrySet()) {
				JsonElement value = member.getValue();
				values.put(member.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
			}
		}
	}

	public String string(String name) {
		String value = values.get(name);
		return value == null || value.isEmpty() || "null".equals(value) ? null : value;
	}

	/** A value NetUtil URL-encodes twice (nickName, key, details): decoded once more. */
	public String encodedTwice(String name) {
		String value = string(name);
		return value == null ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
	}

	public String required(String name) {
		String value = string(name);
		if (value == null) {
			throw new Missing(name);
		}
		return value;
	}

	public Long longValue(String name) {
		String value = string(name);
		return value == null ? null : Long.valueOf(value);
	}

	public Long requiredLong(String name) {
		return Long.valueOf(required(name));
	}

	public Integer integer(String name) {
		String value = string(name);
		return value == null ? null : Integer.valueOf(value);
	}

	public Double doubleValue(String name) {
		String value = string(name);
		return value == null ? null : Double.valueOf(value);
	}

	/** A trade or list of orders the app sends as JSON (tradeTableJson, ordersJson, ...), read as the app writes it. */
	public <T> T sent(String name, Type type) {
		return Reply.SENT.fromJson(required(name), type);
	}

	/** The page (from 1) and page size the app asks for. */
	public <T> Pagination<T> page() {
		Pagination<T> page = new Pagination<T>();
		page.setCurrentPage(integer("page") == null ? 1 : integer("page"));
		page.setPageSize(integer("size") == null ? Pagination.DEFAULT_PAGE_SIZE : integer("size"));
		return page;
	}

	/** A parameter the path cannot do without is missing. */
	public static class Missing extends IllegalArgumentException {
		private static final long serialVersionUID = 1L;

		Missing(String name) {
			super("参数缺失：" + name);
		}
	}
}
