/*
 * Describes one notice: the linked message id, the event type as an id and a label, the user,
 * store, receiver type, read status, a details string with a separate Object slot for a parsed
 * form, and post and creation times. The accessors neither parse details nor fill detailsObject,
 * so whatever converts between the two must keep them in step.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 通知：订餐、订座、扫码点餐等事件（details 为事件的 JSON，detailsObject 为按类型解出的对象，不是列）发给用户或商户，关联一条消息
 */
public class Notice extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long messageId;
	/**
	 * typeId is a Long while NoticeEnum ids are Integer. Use typeId.intValue() ==
	 * NoticeEnum.TYPE_SCANNING.getId() rather than equals, which returns false across the two box
	 * types.
	 */
	private Long typeId;
	private String type;
	private Long userId;
	private String userName;
	private Long storeId;
	/**
	 * The same value comparison applies here against RE_USER_TYPE_USER and RE_USER_TYPE_BUSER.
	 */
	private Long reUserTypeId;
	private String reUserType;
	/**
	 * statusId is a Long as well, so STATUS_UNREAD, with id 0, must be matched by numeric value.
	 */
	private Long statusId;
	private String status;
	private String details;
	/**
	 * Typed as Object, so callers must cast to the type they expect, and a wrong guess throws
	 * ClassCastException at the cast.
	 */
	private Object detailsObject;
	private Date postTime;
	private Date createTime;

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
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

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getReUserTypeId() {
		return reUserTypeId;
	}

	public void setReUserTypeId(Long reUserTypeId) {
		this.reUserTypeId = reUserTypeId;
	}

	public String getReUserType() {
		return reUserType;
	}

	public void setReUserType(String reUserType) {
		this.reUserType = reUserType;
	}

	public Long getStatusId() {
		return statusId;
	}

	public void setStatusId(Long statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Object getDetailsObject() {
		return detailsObject;
	}

	public void setDetailsObject(Object detailsObject) {
		this.detailsObject = detailsObject;
	}

	public Date getPostTime() {
		return postTime;
	}

	public void setPostTime(Date postTime) {
		this.postTime = postTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
