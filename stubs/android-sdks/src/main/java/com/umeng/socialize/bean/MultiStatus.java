package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: a status per platform.
 */
public class MultiStatus {

	private final Map<String, Integer> children = new HashMap<String, Integer>();

	public Map<String, Integer> getAllChildren() {
		return children;
	}
}
