package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * Stand-in for the camera that the scanner reads from: this machine has no camera. A picture placed in front
 * of it (placeInView) is what it sees; with none it sees a plain grey field. Each requested preview frame is
 * handed to the handler as the camera would, in NV21 (the luminance plane first): what = the message asked
 * for, arg1 = width, arg2 = height, obj = the bytes.
 */
public class CameraManager {

	private static final int WIDTH = 640;
	private static final int HEIGHT = 480;

	private static CameraManager cameraManager;
	private static Bitmap picture;

	private boolean open;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Places a picture in front of the camera; null takes it away. */
	public static void placeInView(Bitmap bitmap) {
		picture = bitmap;
	}

	public void openDriver() throws IOException {
		open = true;
	}

	public void closeDriver() {
		previewing = false;
		open = false;
	}

	public void startPreview() {
		previewing = open;
	}

	public void stopPreview() {
		previewing = false;
	}

	public void requestPreviewFrame(Handler handler, int message) {
		if (!previewing) {
			return;
		}
		int width = picture == null ? WIDTH : picture.getWidth();
		int height = picture == null ? HEIGHT : picture.getHeight();
		byte[] frame = new byte[width * height * 3 / 2];
		int[] pixels = new int[width * height];
		if (picture != null) {
			picture.getPixels(pixels, 0, width, 0, 0, width, height);
		}
		for (int i = 0; i < pixels.length; i++) {
			int p = picture == null ? 0xff808080 : pixels[i];
			frame[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
		}
		for (int i = pixels.length; i < frame.length; i++) {
			frame[i] = (byte) 128;
		}
		Message.obtain(handler, message, width, height, frame).sendToTarget();
	}
}
