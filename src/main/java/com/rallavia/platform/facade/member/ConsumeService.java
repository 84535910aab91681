/*
 * Exposes only the generic BaseService operations typed to Consume and adds no methods.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.Consume;
import com.rallavia.platform.facade.BaseService;

public interface ConsumeService extends BaseService<Consume> {
}
