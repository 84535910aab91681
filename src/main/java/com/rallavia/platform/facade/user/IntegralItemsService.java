/*
 * Adds nothing to the BaseService operations it inherits for IntegralItems.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.IntegralItems;
import com.rallavia.platform.facade.BaseService;

public interface IntegralItemsService extends BaseService<IntegralItems> {
}
