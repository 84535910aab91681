/*
 * Gson deserializer for Date fields that takes either epoch milliseconds or a formatted date
 * string. The format defaults to "yyyy-MM-dd HH:mm:ss" unless one is given to the constructor.
 */
package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class DateAdapter implements JsonDeserializer<Date> {
	/**
	 * For example, "2015-03-01 12:30:00" parses to that local time.
	 */
	private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Pattern pattern = Pattern.compile("[0-9]+");
	public DateAdapter() {
	}

	public DateAdapter(String Format) {
		df = new SimpleDateFormat(Format);
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		// Stays null when the text doesn't match the format, because the ParseException is only
		// printed.
		Date date = null;
		try {
			// purely numeric values are treated as epoch milliseconds
			if (pattern.matcher(json.getAsString()).matches()) {
				// The value is used directly, so milliseconds such as the 123 in "1500000000123"
				// are kept.
				date = new Date(Long.parseLong(json.getAsString()));
			} else
				date = df.parse(json.getAsString());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

}
