/*
 * Extends BaseService for BusinessLicenceEnterprise with a saveOrUpdate that returns the record
 * and a single lookup by company id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.BusinessLicenceEnterprise;
import com.rallavia.platform.facade.BaseService;

public interface BusinessLicenceEnterpriseService extends BaseService<BusinessLicenceEnterprise> {

	BusinessLicenceEnterprise saveOrUpdate(BusinessLicenceEnterprise businessLicenseEnterprise);

	BusinessLicenceEnterprise findByCompanyId(Long companyId);
}
