/*
 * Holds one form token with its creation time and renders it as the hidden input whose parameter
 * name the server later reads back to match a submission.
 */
package com.rallavia.platform.common.web.form;

import java.io.Serializable;

/**
 * 一次表单提交的凭证：页面以隐藏域 _form_uniq_id 带回 token。
 */
public class Form implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TOKEN_PARAMETER = "_form_uniq_id";

	private final String token;

	/**
	 * Set once when the object is built, in epoch milliseconds.
	 */
	private final long createTime = System.currentTimeMillis();

	public Form(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public long getCreateTime() {
		return createTime;
	}

	/** 表单中应放置的隐藏域 */
	@Override
	public String toString() {
		return "<input type=\"hidden\" name=\"" + TOKEN_PARAMETER + "\" value=\"" + token + "\"/>";
	}
}
