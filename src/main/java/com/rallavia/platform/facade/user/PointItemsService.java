/*
 * Adds nothing to the BaseService operations inherited for PointItems.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.facade.BaseService;

public interface PointItemsService extends BaseService<PointItems> {
}
