package com.rallavia.platform.common.util;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * 图片与 Base64 字符串互转.
 */
public class ImageBase64Util {

	/**
	 * 把 Base64 字符串解码后写成图片文件；字符串可带换行（如应用端按行编码）。
	 *
	 * @param imgStr Base64 字符串
	 * @param imgFilePath 图片文件的完整路径
	 * @return 写成功为 true；字符串为 null 或解码、写文件失败为 false
	 */
	public static boolean GenerateImage(String imgStr, String imgFilePath) {
		if (imgStr == null) {
			return false;
		}
		try {
			byte[] bytes = Base64.getMimeDecoder().decode(imgStr);
			try (OutputStream out = new FileOutputStream(imgFilePath)) {
				out.write(bytes);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
