/*
 * Adds nothing beyond BaseService's generic operations for StoreScore.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.facade.BaseService;

public interface StoreScoreService extends BaseService<StoreScore> {
}
