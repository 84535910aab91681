/*
 * Adds nothing beyond BaseService's generic operations for JudgeTaste.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.JudgeTaste;
import com.rallavia.platform.facade.BaseService;

public interface JudgeTasteService extends BaseService<JudgeTaste> {
}
