/*
 * Records one score for an order and ties it to the comment through tradeCode, like
 * TbSnsStoreCommentPicture does. It also keeps the store id and name and a creation time.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 订单评分：好评、中评、差评（SnsEnum.COMMENT_A/B/C），按订单号归属评论
 */
public class TbSnsStoreTradeScore extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String tradeCode;
	private Float score;
	private Long bUserId;
	private Long storeId;
	private String storeName;
	private Date createTime;

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	/**
	 * Under the JavaBeans naming rule, getbUserId and setbUserId expose a property named bUserId;
	 * renaming them to getBUserId would expose a property named BUserId instead.
	 */
	public Long getbUserId() {
		return bUserId;
	}

	public void setbUserId(Long bUserId) {
		this.bUserId = bUserId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
