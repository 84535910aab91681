/*
 * Lists the brand_info rows of one company in ascending id order; a company with no brands gives
 * an empty list.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.BrandInfo;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface BrandInfoMapper extends BaseMapper<BrandInfo> {

	@Select("SELECT * FROM brand_info WHERE company_id = #{companyId} ORDER BY id")
	List<BrandInfo> selectByCompanyId(Long companyId);
}
