/*
 * Adds one lookup to the generic Versions operations, keyed by both an Integer type id and a
 * version number String.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Versions;
import com.rallavia.platform.facade.BaseService;

public interface VersionsService extends BaseService<Versions> {

	Versions findByVersionNumber(Integer typeId, String versionNumber);
}
