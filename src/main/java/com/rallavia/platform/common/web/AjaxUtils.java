/*
 * Writes a JSON string straight into a servlet response body with UTF-8 encoding and a JSON
 * content type; the request argument is not read.
 */
package com.rallavia.platform.common.web;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Ajax 应答工具
 */
public final class AjaxUtils {

	private AjaxUtils() {
	}

	/** 以 UTF-8 的 JSON 写回应答体 */
	public static void ajax(HttpServletRequest request, HttpServletResponse response, String json)
			throws IOException {
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(json);
		// Flushing pushes the body to the client now instead of when the container finishes the
		// response.
		response.getWriter().flush();
	}
}
