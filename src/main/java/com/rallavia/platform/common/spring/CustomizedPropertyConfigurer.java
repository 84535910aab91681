/*
 * Extends Spring's placeholder configurer: after the placeholders in bean definitions are
 * replaced, each loaded key is also kept in a static map that getContextProperty reads.
 */
package com.rallavia.platform.common.spring;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 读取配置文件，替换 Spring 定义中的 ${...} 占位符，并保存全部配置项供代码以键名读取（同名的系统属性优先）。
 */
@SuppressWarnings("deprecation")
public class CustomizedPropertyConfigurer extends PropertyPlaceholderConfigurer {

	/**
	 * Static, so every instance shares it, and a later load replaces values under the same keys.
	 */
	private static final Map<String, Object> ctxPropertiesMap = new HashMap<String, Object>();

	@Override
	protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess, Properties props)
			throws BeansException {
		super.processProperties(beanFactoryToProcess, props);
		// HashMap is not thread-safe, so both writes and reads lock the map.
		synchronized (ctxPropertiesMap) {
			for (String key : props.stringPropertyNames()) {
				// OVERRIDE mode returns the system property of that name when one is set, and the
				// file's value otherwise.
				ctxPropertiesMap.put(key, resolvePlaceholder(key, props, SYSTEM_PROPERTIES_MODE_OVERRIDE));
			}
		}
	}

	/** 配置项的值，没有该项时为 null */
	public static Object getContextProperty(String name) {
		synchronized (ctxPropertiesMap) {
			return ctxPropertiesMap.get(name);
		}
	}
}
