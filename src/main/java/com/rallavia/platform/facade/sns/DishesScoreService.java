/*
 * Adds a batch save of a List of DishesScore to BaseService's generic operations.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.DishesScore;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesScoreService extends BaseService<DishesScore> {

	void saveBatch(List<DishesScore> DishesScores);
}
