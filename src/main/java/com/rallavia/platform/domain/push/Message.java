/*
 * Carries a push notification's title and description as a plain Serializable pair. It is separate
 * from the sns Message entity, which has the same simple name.
 */
package com.rallavia.platform.domain.push;

import java.io.Serializable;

/**
 * 推送消息：通知的标题与描述
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
