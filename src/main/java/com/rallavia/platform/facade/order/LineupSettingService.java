/*
 * Adds a saveOrUpdate and a lookup of one LineupSetting by store id to the generic operations.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.LineupSetting;
import com.rallavia.platform.facade.BaseService;

public interface LineupSettingService extends BaseService<LineupSetting> {

	LineupSetting saveOrUpdate(LineupSetting lineupSetting);

	LineupSetting findBySoreId(Long storeId);
}
