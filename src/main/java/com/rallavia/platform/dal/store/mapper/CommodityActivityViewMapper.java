package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.view.CommodityActivityView;

public interface CommodityActivityViewMapper extends BaseMapper<CommodityActivityView> {
}
