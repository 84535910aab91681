/*
 * Holds one store's record: names, details, phone, address, an average payment amount, an
 * advertising text, three integer flags and a creation time. The category, the three area levels,
 * the status, the audit status and the binding state each come as a text plus an id. Every setter
 * writes only its own field and the object does no validation or derivation, so keeping each text
 * consistent with its id is left to the code that fills it.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店：名称、分店名、品类和所在区域（省 areaA、市 areaB、区 areaC），状态与审核状态，是否已绑定用户
 */
public class Store extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private String nameSub;
	private String details;
	private String tel;
	private String address;
	/**
	 * categoryA holds the category text and categoryAId its id; neither setter updates the other.
	 */
	private String categoryA;
	private Long categoryAId;
	/**
	 * Each area level is a text plus a Long id, and nothing here checks that areaC lies within
	 * areaB or areaB within areaA.
	 */
	private String areaA;
	private Long areaAId;
	private String areaB;
	private Long areaBId;
	private String areaC;
	private Long areaCId;
	/**
	 * perPay is a Float and may be null; this class sets no range on it.
	 */
	private Float perPay;
	private String advertising;
	/**
	 * isChosen, isCoupon and isPartner are Integer flags; any integer or null is accepted.
	 */
	private Integer isChosen;
	private Integer isCoupon;
	private Integer isPartner;
	/**
	 * status with statusId and statusAudit with statusAuditId are text and id pairs that are set
	 * independently.
	 */
	private String status;
	private Integer statusId;
	private String statusAudit;
	private Integer statusAuditId;
	private String isBinding;
	/**
	 * StoreIsBinding uses 0 for N and 1 for Y, but this field does not restrict itself to those
	 * values and is not derived from isBinding.
	 */
	private Integer isBindingId;
	private Date createTime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSub() {
		return nameSub;
	}

	public void setNameSub(String nameSub) {
		this.nameSub = nameSub;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCategoryA() {
		return categoryA;
	}

	public void setCategoryA(String categoryA) {
		this.categoryA = categoryA;
	}

	public Long getCategoryAId() {
		return categoryAId;
	}

	public void setCategoryAId(Long categoryAId) {
		this.categoryAId = categoryAId;
	}

	public String getAreaA() {
		return areaA;
	}

	public void setAreaA(String areaA) {
		this.areaA = areaA;
	}

	public Long getAreaAId() {
		return areaAId;
	}

	public void setAreaAId(Long areaAId) {
		this.areaAId = areaAId;
	}

	public String getAreaB() {
		return areaB;
	}

	public void setAreaB(String areaB) {
		this.areaB = areaB;
	}

	public Long getAreaBId() {
		return areaBId;
	}

	public void setAreaBId(Long areaBId) {
		this.areaBId = areaBId;
	}

	public String getAreaC() {
		return areaC;
	}

	public void setAreaC(String areaC) {
		this.areaC = areaC;
	}

	public Long getAreaCId() {
		return areaCId;
	}

	public void setAreaCId(Long areaCId) {
		this.areaCId = areaCId;
	}

	public Float getPerPay() {
		return perPay;
	}

	public void setPerPay(Float perPay) {
		this.perPay = perPay;
	}

	public String getAdvertising() {
		return advertising;
	}

	public void setAdvertising(String advertising) {
		this.advertising = advertising;
	}

	public Integer getIsChosen() {
		return isChosen;
	}

	public void setIsChosen(Integer isChosen) {
		this.isChosen = isChosen;
	}

	public Integer getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(Integer isCoupon) {
		this.isCoupon = isCoupon;
	}

	public Integer getIsPartner() {
		return isPartner;
	}

	public void setIsPartner(Integer isPartner) {
		this.isPartner = isPartner;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatusAudit() {
		return statusAudit;
	}

	public void setStatusAudit(String statusAudit) {
		this.statusAudit = statusAudit;
	}

	public Integer getStatusAuditId() {
		return statusAuditId;
	}

	public void setStatusAuditId(Integer statusAuditId) {
		this.statusAuditId = statusAuditId;
	}

	public String getIsBinding() {
		return isBinding;
	}

	public void setIsBinding(String isBinding) {
		this.isBinding = isBinding;
	}

	public Integer getIsBindingId() {
		return isBindingId;
	}

	public void setIsBindingId(Integer isBindingId) {
		this.isBindingId = isBindingId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
