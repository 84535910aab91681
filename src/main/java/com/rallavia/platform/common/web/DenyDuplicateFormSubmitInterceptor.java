/*
 * An interceptor that adds nothing and keeps every HandlerInterceptorAdapter default.
 */
package com.rallavia.platform.common.web;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class DenyDuplicateFormSubmitInterceptor extends HandlerInterceptorAdapter {
}
