/*
 * Stores a message's title and content, its kind as a Long typeId plus a text label, and a
 * creation time.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 消息（通知、站内信，见 MessageEnum）的标题与内容
 */
public class Message extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	/**
	 * typeId is a Long but MessageEnum ids are Integer, so compare by value, for example
	 * typeId.intValue() == MessageEnum.LETTER.getId(), since equals across the two box types is
	 * false.
	 */
	private Long typeId;
	private String type;
	private Date createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
