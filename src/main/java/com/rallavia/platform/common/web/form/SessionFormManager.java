/*
 * Keeps a per-session map from token to Form under one session attribute: newForm adds a random
 * UUID token, hasForm and dumpForm look it up, and destroyToken removes it, so a token matches
 * only until it is destroyed.
 */
package com.rallavia.platform.common.web.form;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Component;

/**
 * 表单管理器：有效的表单 token 保存在用户会话中，每个 token 只能提交一次。
 */
@Component
public class SessionFormManager implements FormManager {

	private static final String SESSION_KEY = SessionFormManager.class.getName() + ".forms";

	@SuppressWarnings("unchecked")
	private Map<String, Form> forms(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// Locking the session object around the get-or-create keeps two concurrent requests from
		// each installing a fresh map and dropping the other's tokens.
		synchronized (session) {
			Map<String, Form> forms = (Map<String, Form>) session.getAttribute(SESSION_KEY);
			if (forms == null) {
				forms = new ConcurrentHashMap<String, Form>();
				session.setAttribute(SESSION_KEY, forms);
			}
			return forms;
		}
	}

	public void destroyToken(HttpServletRequest request, String token) {
		forms(request).remove(token);
	}

	public String dumpForm(HttpServletRequest request, String token) {
		Form form = forms(request).get(token);
		return form == null ? "" : form.toString();
	}

	public boolean hasForm(HttpServletRequest request, String token) {
		// A null token is answered false before the map is touched, since ConcurrentHashMap
		// rejects null keys.
		return token != null && forms(request).containsKey(token);
	}

	public boolean hasFormToken(HttpServletRequest request) {
		return request.getParameter(Form.TOKEN_PARAMETER) != null;
	}

	public Form newForm(HttpServletRequest request) {
		Form form = new Form(UUID.randomUUID().toString());
		forms(request).put(form.getToken(), form);
		return form;
	}
}
