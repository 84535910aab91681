/*
 * Kinds of logged operation; connector is the only constant.
 */
package com.rallavia.platform.common.log.annotation;

/**
 * 日志操作类型
 */
public enum LogsType {
	connector
}
