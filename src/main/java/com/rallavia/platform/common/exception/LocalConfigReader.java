/*
 * Loads properties files from the classpath on first use, caches them by lower-cased file name,
 * and serves trimmed values, with helpers that fall back to defaults for the default config file.
 * getProperty fills the cache through loadConfig, and the reload methods re-read files that are
 * already cached.
 */
package com.rallavia.platform.common.exception;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LocalConfigReader {

	private static final String defaultConfigFileName = "config.properties";
	
	protected static final Logger LOGGER = Logger.getLogger(LocalConfigReader.class);

	/**
	 * Hashtable synchronises each single call; keys are lower-cased file names, so reload() passes
	 * the lower-cased name to the class loader.
	 */
	private static Hashtable<String, Properties> cache = new Hashtable<String, Properties>();

	// 加载配置文件
	private static Properties loadConfig(String configFileName)
			throws IOException {
		InputStream is = null;
		Properties p = null;

		try {
			p = new Properties();
			is = LocalConfigReader.class.getClassLoader().getResourceAsStream(
					configFileName);
			p.load(is);
			// Stored only after a successful load, so a failed read leaves any earlier cached copy
			// in place.
			cache.put(configFileName.toLowerCase(), p);

		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			throw e;
		} finally {
			try {
				if (null != is) {
					is.close();
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		return p;
	}

	/**
	 * 重加载资源文件
	 * 
	 * @return true
	 * @throws IOException
	 */
	public static boolean reload(String configFileName) throws IOException {
		// The result is always true; a failure surfaces as the IOException instead.
		boolean reloadSuc = true;

		loadConfig(configFileName);

		return reloadSuc;
	}

	/**
	 * 重加载所有资源文件
	 * 
	 * @return true
	 * @throws IOException
	 */
	public static boolean reload() throws IOException {
		boolean reloadSuc = true;

		String key;
		for (Enumeration<String> e = cache.keys(); e.hasMoreElements();) {
			key = e.nextElement();
			reload(key);
		}

		return reloadSuc;
	}

	// 加载配置,key不存在返回null
	public static String getProperty(String configFileName, String key) {
		Properties p = cache.get(configFileName.toLowerCase());
		if (p == null) {
			try {
				p = loadConfig(configFileName);
			} catch (IOException e) {
				LOGGER.error("加载本地配置文件"+configFileName+"出现异常："+e.getMessage());
				e.printStackTrace();
			}
		}

		String value = p.getProperty(key);
		// Values are trimmed, so "  8080 " returns "8080"; a missing key gives null.
		return value != null ? value.trim() : null;
	}

	// 加载配置,key不存在返回null
	public static String getProperty(String key) {
		return getProperty(defaultConfigFileName, key);
	}

	// 加载配置,key不存在或为空返回默认值
	public static String getConfigValue(String key, String def) {
		String value = getProperty(defaultConfigFileName, key);
		// An empty value counts as missing, so a line "key=" in the file returns def.
		if (value == null || value.length() == 0) {
			value = def;
		}

		return value;
	}

	// 加载配置,key不存在、为空或不是整数返回默认值
	public static int getConfigValue(String key, int def) {
		String value = getProperty(defaultConfigFileName, key);
		int iVal;
		if (value != null && value.length() != 0) {
			try {
				// For example, "5" gives 5, while "5a" throws NumberFormatException and def is
				// returned unchanged.
				iVal = Integer.parseInt(value);
				def = iVal;
			} catch (NumberFormatException e) {
				// 保留默认值
			}
		}

		return def;
	}
}
