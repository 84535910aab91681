/*
 * Unchecked exception thrown by the JSON helpers when Jackson reading or writing fails.
 */
package com.rallavia.platform.common.json;

public class JsonException extends RuntimeException {

	public JsonException() {

	}

	public JsonException(String message) {
		super(message);
	}
}
