package com.rallavia.yanyu_new_android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换：压缩及转成上传用的 Base64 字符串
 */
public class TransBitmap {

	/**
	 * 图片转 Base64 字符串（JPEG，原质量）
	 */
	public static String bitmaptoString(Bitmap bitmap) {
		return toString(bitmap, 100);
	}

	/**
	 * 图片转 Base64 字符串（JPEG，压缩质量 80）
	 */
	public static String bitmaptoString_jpeg(Bitmap bitmap) {
		return toString(bitmap, 80);
	}

	/**
	 * 压缩到 32K 以内（微信分享缩略图的上限）
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		while (baos.toByteArray().length > 32 * 1024 && options > 10) {
			baos.reset();
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		byte[] data = baos.toByteArray();
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 按给定的宽高 {宽, 高} 缩小读入图片文件
	 */
	public static Bitmap createNewBitmapAndCompressByFile(String filePath, int[] wh) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		while (wh[0] > 0 && wh[1] > 0
				&& (options.outWidth / (sampleSize * 2) >= wh[0] || options.outHeight / (sampleSize * 2) >= wh[1])) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, options);
	}

	private static String toString(Bitmap bitmap, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
}
