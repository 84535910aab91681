/*
 * Deletes the contents of the app's internal cache and, when storage is mounted, its external
 * cache, recursing into subdirectories; the cache directories themselves stay.
 */
package com.rallavia.yanyu_new_android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的缓存
 */
public class DataCleanManager {

	/**
	 * 清除内部缓存（/data/data/包名/cache）
	 */
	public static void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 清除外部缓存（/sdcard/Android/data/包名/cache）
	 */
	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFilesByDirectory(context.getExternalCacheDir());
		}
	}

	private static void deleteFilesByDirectory(File directory) {
		// A null or non-directory argument does nothing.
		if (directory != null && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				if (item.isDirectory()) {
					// Children are emptied first because File.delete fails on a directory that is
					// not empty.
					deleteFilesByDirectory(item);
				}
				item.delete();
			}
		}
	}
}
