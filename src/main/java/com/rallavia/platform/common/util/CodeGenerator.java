package com.rallavia.platform.common.util;

import java.util.UUID;

/**
 * 编码工具.
 * 
 */
public class CodeGenerator {

    /**
     * 随机UUID.
     * 
     * @return String
     */
    public static String code() {
        return UUID.randomUUID().toString();
    }

    /**
     * 带前缀的随机UUID.
     * 
     * @param prefix 前缀
     * @return String
     */
    public static String code(String prefix) {
        // String.valueOf turns a null prefix into "null", so code(null) returns "null-" followed
        // by a random UUID.
        return new StringBuilder(String.valueOf(prefix)).append("-").append(UUID.randomUUID().toString()).toString();
    }
}
