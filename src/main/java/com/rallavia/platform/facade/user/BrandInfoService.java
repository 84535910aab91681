/*
 * Declares a save that returns the BrandInfo and a void update.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.BrandInfo;

public interface BrandInfoService {

	BrandInfo save(BrandInfo brandInfo);

	void update(BrandInfo brandInfo);
}
