/*
 * Adds nothing beyond BaseService's generic operations for StoreServiceScore.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.StoreServiceScore;
import com.rallavia.platform.facade.BaseService;

public interface StoreServiceScoreService extends BaseService<StoreServiceScore> {
}
