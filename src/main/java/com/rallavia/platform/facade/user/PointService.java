/*
 * Extends BaseService for Point with a void add that takes PointItems and a lookup by user id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Point;
import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.facade.BaseService;

public interface PointService extends BaseService<Point> {

	void add(PointItems pointItems);

	Point findByUserId(Long userId);
}
