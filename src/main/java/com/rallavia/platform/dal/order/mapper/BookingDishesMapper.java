/*
 * Gives BookingDishes the BaseMapper operations and declares no further queries.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.BookingDishes;

public interface BookingDishesMapper extends BaseMapper<BookingDishes> {
}
