package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves.
 */
public class TencentWBSsoHandler extends UMSsoHandler {
}
