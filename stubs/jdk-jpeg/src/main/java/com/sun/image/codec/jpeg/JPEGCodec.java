package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * The old JDK JPEG codec entry point (gone from the JDK since Java 7), kept for the code that calls
 * it: the encoders it makes write through ImageIO's JPEG writer.
 */
public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
