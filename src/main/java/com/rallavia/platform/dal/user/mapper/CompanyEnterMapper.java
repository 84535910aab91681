/*
 * Lists the company_enter rows belonging to a user in ascending id order; a user may have several,
 * and none gives an empty list.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.CompanyEnter;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface CompanyEnterMapper extends BaseMapper<CompanyEnter> {

	@Select("SELECT * FROM company_enter WHERE user_id = #{userId} ORDER BY id")
	List<CompanyEnter> selectByUserId(Long userId);
}
