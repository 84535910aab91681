/*
 * Reads and writes SaleDishes rows through BaseMapper, and adds a lookup of every row belonging to
 * one sale.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.SaleDishes;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface SaleDishesMapper extends BaseMapper<SaleDishes> {

	/**
	 * Rows are returned in id order, and the list is empty when the sale has no dishes.
	 */
	@Select("SELECT * FROM sale_dishes WHERE sale_id = #{saleId} ORDER BY id")
	List<SaleDishes> selectBySaleId(Long saleId);
}
