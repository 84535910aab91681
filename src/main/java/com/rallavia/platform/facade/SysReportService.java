/*
 * Declares two reports: one for a thrown exception and one for a method invocation with a timing
 * value.
 */
package com.rallavia.platform.facade;

import org.aopalliance.intercept.MethodInvocation;

public interface SysReportService {

	void sendException(Throwable throwable);

	void sendRuntime(MethodInvocation methodInvocation, Long time);
}
