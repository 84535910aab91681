/*
 * A serializable holder that carries a list of loyalty settings together with one loyalty cycle.
 * Both are held by reference and are null until set. Nothing checks that the settings and the
 * cycle refer to the same store.
 */
package com.rallavia.platform.domain.member;

import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;

import java.io.Serializable;
import java.util.List;

/**
 * 门店的忠诚度设定与周期，一并保存
 */
public class LoyaltySettingWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<LoyaltySetting> loyaltySettings;
	private LoyaltyCycle loyaltyCycle;

	public List<LoyaltySetting> getLoyaltySettings() {
		return loyaltySettings;
	}

	public void setLoyaltySettings(List<LoyaltySetting> loyaltySettings) {
		this.loyaltySettings = loyaltySettings;
	}

	public LoyaltyCycle getLoyaltyCycle() {
		return loyaltyCycle;
	}

	public void setLoyaltyCycle(LoyaltyCycle loyaltyCycle) {
		this.loyaltyCycle = loyaltyCycle;
	}
}
