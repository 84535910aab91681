/*
 * Gson deserializer for Double fields that never fails: any value it cannot parse becomes 0.0.
 */
package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class DoubleAdapter implements JsonDeserializer<Double> {

	@Override
	public Double deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		double result = 0;
		try {
			// Text like "abc", or a JSON null or object whose getAsString throws, lands in the
			// catch and yields 0.0.
			result = Double.parseDouble(json.getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

}
