package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
