package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.view.ActivityView;

public interface ActivityViewMapper extends BaseMapper<ActivityView> {
}
