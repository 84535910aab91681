package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;
import java.util.Date;
import java.util.List;

/**
 * 门店点评
 */
public class StoreComments extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String details;
	private Date createTime;
	private StoreScore tbSnsStoreTradeScore;
	private List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public StoreScore getTbSnsStoreTradeScore() {
		return tbSnsStoreTradeScore;
	}

	public void setTbSnsStoreTradeScore(StoreScore tbSnsStoreTradeScore) {
		this.tbSnsStoreTradeScore = tbSnsStoreTradeScore;
	}

	public List<TbSnsStoreCommentPicture> getTbSnsStoreCommentPictures() {
		return tbSnsStoreCommentPictures;
	}

	public void setTbSnsStoreCommentPictures(List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures) {
		this.tbSnsStoreCommentPictures = tbSnsStoreCommentPictures;
	}
}
