/*
 * One delivery record of an invite to a single user. It holds the ids of the invite, the user, the
 * store and the bussiness user, a store name, a send status as code and label, and the creation
 * time. It can also carry the full Invite and Member objects beside the plain ids.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 邀约发给一位会员的一条记录（statusId 见 InviteItemEnum）；invite 与 member 随消息发出，供站内信使用（不是列）
 */
public class InviteItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long inviteId;
	private Long userId;
	private Long storeId;
	private String storeName;
	private Long bussinessUserId;
	/**
	 * Set from InviteItemEnum, this code is 1 or 2, but nothing here rejects other values. The
	 * status label is not derived from it.
	 */
	private Integer statusId;
	private String status;
	private Date createTime;
	/**
	 * The whole Invite is held next to inviteId, and setting one does not update the other. Code
	 * that reads both must set both.
	 */
	private Invite invite;
	/**
	 * The Member object is stored by reference beside userId, with no check that the two refer to
	 * the same person.
	 */
	private Member member;

	public Long getInviteId() {
		return inviteId;
	}

	public void setInviteId(Long inviteId) {
		this.inviteId = inviteId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public Long getBussinessUserId() {
		return bussinessUserId;
	}

	public void setBussinessUserId(Long bussinessUserId) {
		this.bussinessUserId = bussinessUserId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Invite getInvite() {
		return invite;
	}

	public void setInvite(Invite invite) {
		this.invite = invite;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
