package com.rallavia.platform.common.util;

/**
 * 摘要工具：密码等以摘要保存和比对
 */
public class DigestUtils {

	/** data（UTF-8）的 MD5 摘要，32 位小写十六进制 */
	public static String md5Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
	}
}
