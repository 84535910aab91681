/*
 * Round-trips a public-field bean and a list of such beans through the JSON helpers. It also
 * expects truncated input to surface as the project's JsonException.
 */
package com.rallavia.platform.common.json;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.fasterxml.jackson.core.type.TypeReference;

public class JsonUtilTest {

	/**
	 * A public no-argument constructor and public fields let Jackson create and read the bean
	 * without setters or annotations.
	 */
	public static class Dish {
		public String name;
		public int price;

		public Dish() {
		}

		Dish(String name, int price) {
			this.name = name;
			this.price = price;
		}
	}

	@Test
	public void beanAndListRoundTrip() {
		String json = JsonUtil.beanToJson(new Dish("宫保鸡丁", 38));
		// The expected text puts fields in declaration order, with no spaces, and writes the
		// Chinese name as is rather than as escapes.
		assertEquals("{\"name\":\"宫保鸡丁\",\"price\":38}", json);
		assertEquals("宫保鸡丁", ((Dish) JsonUtil.jsonToBean(json, Dish.class)).name);
		String list = JsonUtil.ListToJson(Arrays.asList(new Dish("a", 1), new Dish("b", 2)));
		// The anonymous TypeReference subclass keeps the List<Dish> element type, so the items
		// come back as Dish and get(1).price can be read.
		List<Dish> dishes = JsonUtil.jsonToList(list, new TypeReference<List<Dish>>() {
		});
		assertEquals(2, dishes.get(1).price);
	}

	@Test(expected = JsonException.class)
	public void malformedJsonThrowsJsonException() {
		JsonUtil.jsonToBean("{\"name\":", Dish.class);
	}
}
