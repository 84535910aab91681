/*
 * Extends BaseService for CompanyInfo with a saveOrUpdate that returns the record and a lookup by
 * user id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.CompanyInfo;
import com.rallavia.platform.facade.BaseService;

public interface CompanyInfoService extends BaseService<CompanyInfo> {

	CompanyInfo saveOrUpdate(CompanyInfo companyInfo);

	CompanyInfo findByUserId(Long userId);
}
