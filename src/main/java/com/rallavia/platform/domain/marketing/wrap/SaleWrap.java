/*
 * A serializable bundle of a special-price activity, its validity period and its dish rows. The
 * three references are set independently, and nothing keeps them consistent.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.domain.marketing.entity.Sale;
import com.rallavia.platform.domain.marketing.entity.SaleDishes;

import java.io.Serializable;
import java.util.List;

/**
 * 特价活动、它的有效期和菜品
 */
public class SaleWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Sale sale;
	private MarketingTime marketingTime;
	/**
	 * Null until set and held by reference. Each SaleDishes carries its own saleId, which this
	 * holder does not align with the Sale it wraps.
	 */
	private List<SaleDishes> saleDishess;

	public Sale getSale() {
		return sale;
	}

	public void setSale(Sale sale) {
		this.sale = sale;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}

	public List<SaleDishes> getSaleDishess() {
		return saleDishess;
	}

	public void setSaleDishess(List<SaleDishes> saleDishess) {
		this.saleDishess = saleDishess;
	}
}
