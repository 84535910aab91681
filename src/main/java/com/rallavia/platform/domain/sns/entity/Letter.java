/*
 * Holds one letter sent to a receiver about a store: sender id and type, receiver id, name and
 * type, store id and name, read status, reply flag, and post and creation times. Each code field
 * has a text twin. The accessors store values unchanged, so keeping the pairs in step is up to the
 * caller.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 站内信：发信人（postUserId、postType）发给收信人（reUserId、reUserType）
 */
public class Letter extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long postUserId;
	/**
	 * postTypeId is a Long while LetterEnum ids are Integer, and
	 * Long.valueOf(1).equals(Integer.valueOf(1)) is false. Compare by value, for example
	 * postTypeId.intValue() == POST_TYPE_USER.getId().
	 */
	private Long postTypeId;
	private String postType;
	private Long reUserId;
	private String reUser;
	/**
	 * reUserTypeId is also a Long, so the same value comparison applies against RE_TYPE_USER and
	 * RE_TYPE_B_USER.
	 */
	private Long reUserTypeId;
	private String reUserType;
	private Long storeId;
	private String storeName;
	/**
	 * statusId is a Long too, so STATUS_UNREAD, with id 0, must be compared by value and not with
	 * equals.
	 */
	private Long statusId;
	private String status;
	/**
	 * isReplyId is an Integer, so unlike the fields above it compares with the LetterEnum ids
	 * directly through equals.
	 */
	private Integer isReplyId;
	private String isReply;
	/**
	 * postTime and createTime are separate fields; nothing here sets either one or enforces an
	 * order between them.
	 */
	private Date postTime;
	private Date createTime;

	public Long getPostUserId() {
		return postUserId;
	}

	public void setPostUserId(Long postUserId) {
		this.postUserId = postUserId;
	}

	public Long getPostTypeId() {
		return postTypeId;
	}

	public void setPostTypeId(Long postTypeId) {
		this.postTypeId = postTypeId;
	}

	public String getPostType() {
		return postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public Long getReUserId() {
		return reUserId;
	}

	public void setReUserId(Long reUserId) {
		this.reUserId = reUserId;
	}

	public String getReUser() {
		return reUser;
	}

	public void setReUser(String reUser) {
		this.reUser = reUser;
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

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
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

	public Integer getIsReplyId() {
		return isReplyId;
	}

	public void setIsReplyId(Integer isReplyId) {
		this.isReplyId = isReplyId;
	}

	public String getIsReply() {
		return isReply;
	}

	public void setIsReply(String isReply) {
		this.isReply = isReply;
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
