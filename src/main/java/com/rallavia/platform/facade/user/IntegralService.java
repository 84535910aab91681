/*
 * Adds nothing to the BaseService operations inherited for Integral.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Integral;
import com.rallavia.platform.facade.BaseService;

public interface IntegralService extends BaseService<Integral> {
}
