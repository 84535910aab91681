package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: an image to share, by its address.
 */
public class UMImage {

	public UMImage(Context context, String url) {
	}
}
