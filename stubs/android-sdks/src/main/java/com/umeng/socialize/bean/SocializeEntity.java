package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: what a share or sign-in was about.
 */
public class SocializeEntity {
}
