/*
 * Declares a single save that takes and returns a BusinessLicence.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.BusinessLicence;

public interface BusinessLicenceService {

	BusinessLicence save(BusinessLicence businessLicence);
}
