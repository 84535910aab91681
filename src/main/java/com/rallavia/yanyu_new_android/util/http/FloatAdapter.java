/*
 * Gson deserializer for Float fields that falls back to 0 whenever parsing throws.
 */
package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FloatAdapter implements JsonDeserializer<Float> {

	@Override
	public Float deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		float result = 0;
		try {
			// For example, "3.5" gives 3.5, while "" throws NumberFormatException, which is
			// printed and then 0.0f is returned.
			result = Float.parseFloat(json.getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
