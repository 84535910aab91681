/*
 * Declares a single save that takes and returns a BusinessLicenceAuth.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.BusinessLicenceAuth;

public interface BusinessLicenceAuthService {

	BusinessLicenceAuth save(BusinessLicenceAuth businessLicenceAuth);
}
