/*
 * Lists a company's business_licence_enterprise rows in id order, so a company may hold several;
 * no match gives an empty list.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.BusinessLicenceEnterprise;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface BusinessLicenceEnterpriseMapper extends BaseMapper<BusinessLicenceEnterprise> {

	@Select("SELECT * FROM business_licence_enterprise WHERE company_id = #{companyId} ORDER BY id")
	List<BusinessLicenceEnterprise> selectByCompanyId(Long companyId);
}
