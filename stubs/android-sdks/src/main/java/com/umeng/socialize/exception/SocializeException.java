package com.umeng.socialize.exception;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves.
 */
public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
