/*
 * Builds test objects by creating an instance through the no-argument constructor and calling its
 * declared setters with filler values chosen by parameter type.
 */
package com.rallavia.platform.common.test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 依赖bean类的测试工具类
 *
 */
public class BeanUtil {

	private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger
			.getLogger(BeanUtil.class);

	@SuppressWarnings("unchecked")
	public static Object bean(Class clazz) {
		Object object = null;
		try {
			object = clazz.newInstance();
			Method[] methods = clazz.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				// String setters receive their own method name, e.g. setName gets "setName".
				// Integer setters get 1 unless Id appears after the first character, so setUserId
				// and setId are skipped. Date gets the current time, Float gets 1.0, and other
				// types stay unset.
				if (methods[i].getName().substring(0, 3).equals("set")) {
					if (methods[i].getParameterTypes()[0] == String.class) {
						Object arguments[] = { methods[i].getName() };
						methods[i].invoke(object, arguments);
					} else if (methods[i].getParameterTypes()[0] == Integer.class) {
						// Id 类的属性不填充
						if (methods[i].getName().indexOf("Id") > 0) {

						} else {
							Object arguments[] = { new Integer(1) };
							methods[i].invoke(object, arguments);
						}
					} else if (methods[i].getParameterTypes()[0] == Date.class) {
						Object arguments[] = { new Date() };
						methods[i].invoke(object, arguments);
					} else if (methods[i].getParameterTypes()[0] == Float.class) {
						Object arguments[] = { new Float(1) };
						methods[i].invoke(object, arguments);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a declared method whose name is shorter than three
			// characters, stops the filling. It is logged, and the partly filled object is
			// returned, or null if construction failed.
			LOGGER.error(e);
		}
		return object;
	}

	public static List beans(Class clazz, int num) {
		// A num of zero or less returns an empty list; each element comes from a separate bean
		// call.
		List list = new ArrayList(10);
		for (int i = 0; i < num; i++)
			list.add(bean(clazz));
		return list;
	}

}
