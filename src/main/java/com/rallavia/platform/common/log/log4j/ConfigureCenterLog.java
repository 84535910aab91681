package com.rallavia.platform.common.log.log4j;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * <p>Title: 配置中心日志</p>
 *
 */
public class ConfigureCenterLog extends AppenderSkeleton {
	/**
	 * The appender drops every event it receives. Because requiresLayout is false, the
	 * configuration needs no layout for it.
	 */
	@Override
	protected void append(LoggingEvent event) {
	}

	@Override
	public boolean requiresLayout() {
		return false;
	}
	
	/**
	 * Called when this appender is being closed and releases any resources held by this appender.
	 */
	@Override
	public void close() {
    }
	
}
