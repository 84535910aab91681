/*
 * Resolves the message id declared by @Message on a Code constant.
 */
package com.rallavia.platform.common.result;

/**
 * 用于提示结果信息的工具类<br>
 *
 */
public class ResultUtil {

	/**
	 * 默认返回错误信息
	 */
	public static String DEFAULT_RESULT;

	/** 默认错误ID **/
	public static String DEFAULT_ID = "0000";

	/** 国际化语言配置文件的id前缀 **/
	public static String PREFIX = "resultcode._";

	public static String id(Code code) {
		String id;
		// The constant is looked up as a public field of its enum class; if reflection fails or
		// the field has no @Message, the exception yields DEFAULT_ID, e.g. WEB_RE_REPEAT gives
		// 0000.
		try {
			Message message = code.getClass().getField(code.name())
					.getAnnotation(Message.class);
			id = message.value();
		} catch (Exception e) {
			id = DEFAULT_ID;
		}
		return id;
	}

	public static String msg(Code code) {
		String msg = null;
		try {
			@SuppressWarnings("unused")
			Message message = code.getClass().getField(code.name())
					.getAnnotation(Message.class);
		} catch (Exception e) {
			msg = "";
		}
		return msg;
	}

}
