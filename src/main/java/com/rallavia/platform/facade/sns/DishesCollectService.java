/*
 * Adds nothing beyond BaseService's generic operations for DishesCollect.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.DishesCollect;
import com.rallavia.platform.facade.BaseService;

public interface DishesCollectService extends BaseService<DishesCollect> {
}
