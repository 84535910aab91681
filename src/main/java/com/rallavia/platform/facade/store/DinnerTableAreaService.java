/*
 * Adds nothing to the BaseService operations it inherits for DinnerTableArea.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DinnerTableArea;
import com.rallavia.platform.facade.BaseService;

public interface DinnerTableAreaService extends BaseService<DinnerTableArea> {
}
