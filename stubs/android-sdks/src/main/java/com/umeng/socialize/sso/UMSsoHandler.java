package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: signs in to a platform through its own app.
 */
public class UMSsoHandler {
}
