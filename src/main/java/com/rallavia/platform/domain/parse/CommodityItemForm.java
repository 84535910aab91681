/*
 * Carries one item row of an imported commodity sheet: price, norms name, online and offline
 * times, per-customer limit and description. Its commodityNo links the row to its commodity. Boxed
 * types let cells that were never set stay null.
 */
package com.rallavia.platform.domain.parse;

import java.io.Serializable;
import java.util.Date;

public class CommodityItemForm implements Serializable {

	/**
	 * A fixed serial UID keeps instances serialized by earlier builds readable, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -983447430261172838L;

	/**菜品编号 */
	private Double commodityNo;

	/**商品价格 */
	private Float price;

	/**规格 */
	private String normsName;

	/**上架时间 */
	private Date onlineTime;

	/**下架时间 */
	private Date offlineTime;

	/**限购数量 */
	private Integer perLimit;

	/**描述 */
	private String introduce;

	/**
	 * ResultForm groups items by this Double, and Double.equals compares exact values, so 12.0 and
	 * 12.000001 land in separate groups.
	 */
	public Double getCommodityNo() {
		return commodityNo;
	}

	public void setCommodityNo(Double commodityNo) {
		this.commodityNo = commodityNo;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getNormsName() {
		return normsName;
	}

	public void setNormsName(String normsName) {
		this.normsName = normsName;
	}

	public Date getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(Date onlineTime) {
		this.onlineTime = onlineTime;
	}

	public Date getOfflineTime() {
		return offlineTime;
	}

	public void setOfflineTime(Date offlineTime) {
		this.offlineTime = offlineTime;
	}

	public Integer getPerLimit() {
		return perLimit;
	}

	public void setPerLimit(Integer perLimit) {
		this.perLimit = perLimit;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
}
