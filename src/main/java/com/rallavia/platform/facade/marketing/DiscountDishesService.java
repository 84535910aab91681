/*
 * Exposes only the generic BaseService operations typed to DiscountDishes and adds no methods.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.DiscountDishes;
import com.rallavia.platform.facade.BaseService;

public interface DiscountDishesService extends BaseService<DiscountDishes> {
}
