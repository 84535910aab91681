/*
 * Exposes only the generic BaseService operations typed to LevelSetting and adds no methods.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.facade.BaseService;

public interface LevelSettingService extends BaseService<LevelSetting> {
}
