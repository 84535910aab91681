/*
 * Converts objects to JSON strings and back with Jackson, creating a fresh ObjectMapper on each
 * call. Every IOException is logged and rethrown as the unchecked JsonException, so callers need
 * no checked handling.
 */
package com.rallavia.platform.common.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.apache.log4j.Logger;

public class JsonUtil {
	public static Logger logger = Logger.getLogger(JsonUtil.class);

	public static String beanToJson(Object o) {
		StringWriter sw = new StringWriter();
		final ObjectMapper mapper = new ObjectMapper();
		try {
			final JsonGenerator gen = new JsonFactory().createJsonGenerator(sw);
			mapper.writeValue(gen, o);
		} catch (IOException e) {
			logger.error(e);
			throw new JsonException("Bean To Json err.");
		}
		String s = sw.toString();
		return s;
	}

	/**
	 * Same steps as beanToJson; it accepts any object, not only lists, and differs only in the
	 * error message.
	 */
	public static String ListToJson(Object o) {
		StringWriter sw = new StringWriter();
		final ObjectMapper mapper = new ObjectMapper();
		try {
			final JsonGenerator gen = new JsonFactory().createJsonGenerator(sw);
			mapper.writeValue(gen, o);
		} catch (IOException e) {
			logger.error(e);
			throw new JsonException("List To Json err.");
		}
		String s = sw.toString();
		return s;
	}

	public static <T> Object jsonToBean(String json, Class<T> c) {
		final ObjectMapper mapper = new ObjectMapper();
		try {
			// The result is typed Object, so callers cast it to c themselves.
			Object o = mapper.readValue(json, c);
			return o;
		} catch (IOException e) {
			logger.error(e);
			throw new JsonException("Json To Bean err.");
		}
	}

	public static <T> List<T> jsonToList(String json,
			TypeReference<?> typeReference) {
		final ObjectMapper mapper = new ObjectMapper();
		try {
			// The element type comes from the type reference, for example new
			// TypeReference<List<Integer>>(){} turns "[1,2]" into a list of 1 and 2; the
			// assignment to List<T> is unchecked.
			List<T> list = mapper.readValue(json, typeReference);
			return list;
		} catch (IOException e) {
			logger.error(e);
			throw new JsonException("Json To Bean err.");
		}
	}

}
