/*
 * Adds no methods, exposing only BaseService's generic operations for StoreEnvironmentScore.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.StoreEnvironmentScore;
import com.rallavia.platform.facade.BaseService;

public interface StoreEnvironmentScoreService extends BaseService<StoreEnvironmentScore> {
}
