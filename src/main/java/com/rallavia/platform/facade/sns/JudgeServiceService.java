/*
 * Adds nothing beyond BaseService's generic operations for JudgeService.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.JudgeService;
import com.rallavia.platform.facade.BaseService;

public interface JudgeServiceService extends BaseService<JudgeService> {
}
