/*
 * Extends BaseService for Level with a void update that takes LevelSetting objects from the member
 * domain rather than Level records.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface LevelService extends BaseService<Level> {

	void update(List<LevelSetting> levelsettings);
}
