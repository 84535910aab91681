/*
 * Extends BaseService for BusinessLicencePersons with a saveOrUpdate that returns the record and a
 * single lookup by company id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.BusinessLicencePersons;
import com.rallavia.platform.facade.BaseService;

public interface BusinessLicencePersonsService extends BaseService<BusinessLicencePersons> {

	BusinessLicencePersons saveOrUpdate(BusinessLicencePersons businessLicensePersons);

	BusinessLicencePersons findByCompanyId(Long companyId);
}
