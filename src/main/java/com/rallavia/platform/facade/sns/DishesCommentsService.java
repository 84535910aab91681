/*
 * Adds no methods, exposing only BaseService's generic operations for DishesComments.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.DishesComments;
import com.rallavia.platform.facade.BaseService;

public interface DishesCommentsService extends BaseService<DishesComments> {
}
