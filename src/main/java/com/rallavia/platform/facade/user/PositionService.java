/*
 * Adds nothing to the BaseService operations inherited for Position.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Position;
import com.rallavia.platform.facade.BaseService;

public interface PositionService extends BaseService<Position> {
}
