/*
 * Adds nothing to the BaseService operations inherited for LevelInfo.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.LevelInfo;
import com.rallavia.platform.facade.BaseService;

public interface LevelInfoService extends BaseService<LevelInfo> {
}
