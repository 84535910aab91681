/*
 * Adds nothing to the BaseService operations it inherits for DinnerTableType.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.facade.BaseService;

public interface DinnerTableTypeService extends BaseService<DinnerTableType> {
}
