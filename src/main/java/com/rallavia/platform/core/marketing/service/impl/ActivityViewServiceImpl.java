/*
 * Read-only access to the activity view, exported over Hessian as activityView, offering a generic
 * example query and a per-store lookup limited to running activities.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.ActivityViewMapper;
import com.rallavia.platform.domain.marketing.view.ActivityView;
import com.rallavia.platform.domain.marketing.view.ActivityViewExample;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.facade.marketing.ActivityViewService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activityView")
@Service("activityViewService")
public class ActivityViewServiceImpl implements ActivityViewService {
    @Autowired
    private ActivityViewMapper mapper;

    public List<ActivityView> selectByExample(ActivityViewExample example) {
        return mapper.selectByExample(example);
    }

    @Override
    public List<ActivityView> findByStoreId(Long storeId) {
        ActivityView activityView=new ActivityView();
        activityView.setStoreId(storeId);
        // Adds the doing status to the probe so only running activities come back for the store.
        // ActivityServiceImpl.findByStoreId, by contrast, filters by store only.
        activityView.setStatusId(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
        List<ActivityView> activityViews=mapper.selectByKey(activityView);
        return activityViews;
    }
}
