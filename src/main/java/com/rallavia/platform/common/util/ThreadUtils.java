/*
 * Supplies a ThreadFactory that names each new thread after a pool: the given name, then "_pool",
 * then a counter starting at 1.
 */
package com.rallavia.platform.common.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工具.
 * 
 */
public abstract class ThreadUtils {

    /**
     * 
     * 简单工厂.
     * 
     */
    public static class MyThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String poolPrefix;

        public MyThreadFactory(final String poolName) {
            // String.valueOf turns a null pool name into "null", so the prefix becomes "null_pool"
            // instead of failing.
            poolPrefix = new StringBuilder(String.valueOf(poolName)).append("_pool").toString();
        }

        @Override
        public Thread newThread(final Runnable runable) {
            // With pool name "mail", threads are named mail_pool1, mail_pool2 and so on;
            // getAndIncrement is atomic, so concurrent calls never share a number.
            return new Thread(runable,
                    new StringBuilder(String.valueOf(poolPrefix)).append(threadNumber.getAndIncrement()).toString());
        }
    }
}
