/*
 * Builds on CrudMapper rather than BaseMapper and adds a paged query that takes the model first
 * and the page second. Other mappers here bind the same provider method with the two parameters in
 * the opposite order, but under the same names.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.BookingSetting;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * Callers pass a null page here in the same way MealMapper documents for its own paged query.
 */
public interface BookingSettingMapper extends CrudMapper<BookingSetting> {

	/** 条件在前、分页在后（BookingSettingManagerImpl 的调用形式） */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<BookingSetting> selectPageByKey(@Param("model") BookingSetting model, @Param("page") Pagination<BookingSetting> page);
}
