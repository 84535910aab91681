package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.view.CommodityStoreRelateView;

public interface CommodityStoreRelateViewMapper extends BaseMapper<CommodityStoreRelateView> {
}
