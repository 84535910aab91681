/*
 * Adds nothing beyond BaseService's generic operations for Judge.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.Judge;
import com.rallavia.platform.facade.BaseService;

public interface JudgeService extends BaseService<Judge> {
}
