/*
 * A serializable pair of a buy-get activity and its validity period. Both objects are held by
 * reference, and setting one has no effect on the other.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.BuyGet;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import java.io.Serializable;

/**
 * 买赠活动及其有效期
 */
public class BuyGetWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private BuyGet buyGet;
	private MarketingTime marketingTime;

	public BuyGet getBuyGet() {
		return buyGet;
	}

	public void setBuyGet(BuyGet buyGet) {
		this.buyGet = buyGet;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}
}
