/*
 * Looks up messages by key in a shared static Spring message source, returning an empty string
 * whenever the lookup fails or finds nothing.
 */
package com.rallavia.platform.common.i18n;

import org.apache.log4j.Logger;
import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageResourceUtil {
	// 注入一个资源文件
	public static ResourceBundleMessageSource messageSource;
	private static Logger logger = Logger.getLogger(MessageResourceUtil.class);

	/**
	 * 根据key返回相应的资源文件内容
	 * 
	 * @param messageId
	 *            资源文件中的key值
	 * 
	 * @return 资源文件的内容，没有找到时，以""的形式返回内容
	 * */
	public static String msg(String messageId) {
		String string = null;
		try {
			// 获取资源
			string = messageSource.getMessage(messageId,
					null, "", null);
		} catch (Exception e) {
			// Any failure, including messageSource not yet assigned, is only logged, so the method
			// falls through and returns an empty string.
			logger.error(e);
		}

		if (string == null || string.length() == 0) {
			string = "";
		}
		return string;
	}
}
