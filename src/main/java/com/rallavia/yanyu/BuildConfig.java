package com.rallavia.yanyu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
