/*
 * Carries one user's comment on one store order. The order is held both as a numeric tradeId and
 * as the tradeCode text, alongside the free-text details. The picture list and the trade score are
 * object references. TbSnsStoreCommentPicture and TbSnsStoreTradeScore each carry a tradeCode of
 * their own, the field they share with this class.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 门店评论：用户对一笔订单（tradeId、tradeCode）的评论；评论图片与订单评分随查询附上（不是列）
 */
public class StoreComments extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Long, not long: it is null until set, so unboxing it before a null check throws
	 * NullPointerException.
	 */
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	private Long tradeId;
	private String tradeCode;
	private String details;
	/**
	 * The getter and setter share the Date instance, so mutating it alters this comment's time.
	 */
	private Date createTime;
	/**
	 * Null until set; the getter returns the same list reference, so changes made through it
	 * change this comment.
	 */
	private List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures;
	/**
	 * One score object per comment, unlike the list of pictures above.
	 */
	private TbSnsStoreTradeScore tbSnsStoreTradeScore;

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

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public List<TbSnsStoreCommentPicture> getTbSnsStoreCommentPictures() {
		return tbSnsStoreCommentPictures;
	}

	public void setTbSnsStoreCommentPictures(List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures) {
		this.tbSnsStoreCommentPictures = tbSnsStoreCommentPictures;
	}

	public TbSnsStoreTradeScore getTbSnsStoreTradeScore() {
		return tbSnsStoreTradeScore;
	}

	public void setTbSnsStoreTradeScore(TbSnsStoreTradeScore tbSnsStoreTradeScore) {
		this.tbSnsStoreTradeScore = tbSnsStoreTradeScore;
	}
}
