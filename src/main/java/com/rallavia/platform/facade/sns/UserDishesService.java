/*
 * Adds nothing beyond BaseService's generic operations for UserDishes.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.UserDishes;
import com.rallavia.platform.facade.BaseService;

public interface UserDishesService extends BaseService<UserDishes> {
}
