/*
 * Extends BaseService for CompanyEnter with a saveOrUpdate that returns the record and a lookup by
 * user id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.CompanyEnter;
import com.rallavia.platform.facade.BaseService;

public interface CompanyEnterService extends BaseService<CompanyEnter> {

	CompanyEnter saveOrUpdate(CompanyEnter companyEnter);

	CompanyEnter findByUserId(Long userId);
}
