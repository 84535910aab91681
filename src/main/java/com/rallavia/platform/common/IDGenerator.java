/*
 * Hands out Long keys from one shared atomic value; the compare-and-set loop takes the larger of
 * the shifted clock and the last value plus one, retrying when another thread wins.
 */
package com.rallavia.platform.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 主键生成器：毫秒时间戳左移 10 位，低位为同一毫秒内的序号，单进程内递增且不重复。
 */
public final class IDGenerator {

	private static final AtomicLong LAST = new AtomicLong();

	private IDGenerator() {
	}

	public static Long generatorID() {
		long next = System.currentTimeMillis() << 10;
		while (true) {
			long last = LAST.get();
			long candidate = Math.max(next, last + 1);
			if (LAST.compareAndSet(last, candidate)) {
				return candidate;
			}
		}
	}
}
