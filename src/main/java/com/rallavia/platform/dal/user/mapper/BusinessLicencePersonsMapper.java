/*
 * Lists the business_licence_persons rows tied to one company in ascending id order; the list is
 * empty, not null, when the company has none.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.BusinessLicencePersons;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface BusinessLicencePersonsMapper extends BaseMapper<BusinessLicencePersons> {

	@Select("SELECT * FROM business_licence_persons WHERE company_id = #{companyId} ORDER BY id")
	List<BusinessLicencePersons> selectByCompanyId(Long companyId);
}
