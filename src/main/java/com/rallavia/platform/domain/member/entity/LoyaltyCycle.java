/*
 * A store's choice of loyalty cycle, stored as the Long id of a configuration item. The id type
 * matches ConfigureEnum's Long ids, but nothing here checks which item is chosen.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店计算忠诚度所用的周期：configureId 为忠诚度分组（ConfigureEnum.GROUP_LOYALTY）中的一项，依次为一周、一月、一季、半年、一年
 */
public class LoyaltyCycle extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long configureId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getConfigureId() {
		return configureId;
	}

	public void setConfigureId(Long configureId) {
		this.configureId = configureId;
	}
}
