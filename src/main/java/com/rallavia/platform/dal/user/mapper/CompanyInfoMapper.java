/*
 * Exposes CompanyInfo persistence solely through the inherited BaseMapper methods.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.CompanyInfo;

public interface CompanyInfoMapper extends BaseMapper<CompanyInfo> {
}
