package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves.
 */
public enum RequestType {
	SOCIAL
}
