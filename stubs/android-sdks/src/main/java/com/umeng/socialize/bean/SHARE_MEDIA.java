package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: the platforms shared to.
 */
public enum SHARE_MEDIA {
	SINA, TENCENT, QZONE, DOUBAN, RENREN
}
