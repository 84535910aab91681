package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;
import java.util.Date;

/**
 * 商品规格视图
 */
public class CommodityItemView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long normsId;
	private String normsName;
	private Float price;
	private Float aprice;
	private Float activePrice;
	private Date activeStartTime;
	private Date activeEndTime;
	private Integer ainitAmount;
	private Integer aperLimit;
	private Integer aremainAmount;
	private Integer remainAmount;

	public Long getNormsId() {
		return normsId;
	}

	public void setNormsId(Long normsId) {
		this.normsId = normsId;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getAprice() {
		return aprice;
	}

	public void setAprice(Float aprice) {
		this.aprice = aprice;
	}

	public Float getActivePrice() {
		return activePrice;
	}

	public void setActivePrice(Float activePrice) {
		this.activePrice = activePrice;
	}

	public Date getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(Date activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public Date getActiveEndTime() {
		return activeEndTime;
	}

	public void setActiveEndTime(Date activeEndTime) {
		this.activeEndTime = activeEndTime;
	}

	public Integer getAinitAmount() {
		return ainitAmount;
	}

	public void setAinitAmount(Integer ainitAmount) {
		this.ainitAmount = ainitAmount;
	}

	public Integer getAperLimit() {
		return aperLimit;
	}

	public void setAperLimit(Integer aperLimit) {
		this.aperLimit = aperLimit;
	}

	public Integer getAremainAmount() {
		return aremainAmount;
	}

	public void setAremainAmount(Integer aremainAmount) {
		this.aremainAmount = aremainAmount;
	}

	public Integer getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(Integer remainAmount) {
		this.remainAmount = remainAmount;
	}
}
