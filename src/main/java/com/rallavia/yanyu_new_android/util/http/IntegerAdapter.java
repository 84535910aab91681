/*
 * Gson deserializer for Integer fields that turns any parse failure into 0 instead of an error.
 */
package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class IntegerAdapter implements JsonDeserializer<Integer> {

	@Override
	public Integer deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		int result = 0;
		
		try {
			// Only plain integer text parses: "12.5" throws, and so does "3000000000" because it
			// overflows int, and both return 0.
			result = Integer.parseInt(json.getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

}
