/*
 * Gives OrderDishes the BaseMapper operations and declares no further queries.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.OrderDishes;

public interface OrderDishesMapper extends BaseMapper<OrderDishes> {
}
