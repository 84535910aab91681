/*
 * Adds nothing to the BaseService operations it inherits for LevelConfigure.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.LevelConfigure;
import com.rallavia.platform.facade.BaseService;

public interface LevelConfigureService extends BaseService<LevelConfigure> {
}
