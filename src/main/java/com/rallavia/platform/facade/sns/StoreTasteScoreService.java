/*
 * Adds nothing beyond BaseService's generic operations for StoreTasteScore.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.StoreTasteScore;
import com.rallavia.platform.facade.BaseService;

public interface StoreTasteScoreService extends BaseService<StoreTasteScore> {
}
