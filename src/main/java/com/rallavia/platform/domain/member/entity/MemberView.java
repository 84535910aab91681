/*
 * Flattens one member into a single row: store and user identity, last consumption time, running
 * count and amount totals, and the current level as an id with its text. It also carries the
 * member's tags as a list; since that list is not a column, it stays null unless it is filled
 * after the row is loaded.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 会员及其报表的累计（视图 member_view，id 与 memberId 均为会员的 id）；memberTags 为会员已有的标签（不是列）
 */
public class MemberView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long storeId;
	private String storeName;
	private Long userId;
	private String userName;
	private Date lastConsumeTime;
	/**
	 * Wrapper types, so unboxing a null total into int or float throws NullPointerException.
	 */
	private Integer timesTotal;
	private Float moneyTotal;
	/**
	 * levelId and level are an id and its text, the same pair as in Report.
	 */
	private Long levelId;
	private String level;
	/**
	 * The setter keeps the caller's list itself, not a copy, so later changes to that list show
	 * through this view.
	 */
	private List<MemberTag> memberTags;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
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

	public Date getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(Date lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	public Integer getTimesTotal() {
		return timesTotal;
	}

	public void setTimesTotal(Integer timesTotal) {
		this.timesTotal = timesTotal;
	}

	public Float getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(Float moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public Long getLevelId() {
		return levelId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public List<MemberTag> getMemberTags() {
		return memberTags;
	}

	public void setMemberTags(List<MemberTag> memberTags) {
		this.memberTags = memberTags;
	}
}
