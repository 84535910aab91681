/*
 * Builds a string of the requested number of decimal digits, each drawn from a SecureRandom; zero
 * digits gives an empty string.
 */
package com.rallavia.platform.common.util;

import java.security.SecureRandom;

/**
 * 随机数工具.
 * 
 */
public class RandomUtil {
    public static String random(int nums) {
        SecureRandom random = new SecureRandom();
        StringBuffer result = new StringBuffer(nums);
        for (int i = 0; i < nums; i++) {
            result.append(random.nextInt(10));
        }
        return result.toString();
    }
}
