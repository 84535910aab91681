package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.facade.BaseService;

public interface LevelService extends BaseService<Level> {
}
