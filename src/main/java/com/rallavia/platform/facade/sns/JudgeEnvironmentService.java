/*
 * Adds no methods, exposing only BaseService's generic operations for JudgeEnvironment.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.JudgeEnvironment;
import com.rallavia.platform.facade.BaseService;

public interface JudgeEnvironmentService extends BaseService<JudgeEnvironment> {
}
