/*
 * Exposes activity-message rows as a Spring bean and as the activityMessage Hessian service, and
 * passes plain CRUD calls straight to the injected mapper. Two job methods move rows through a
 * status lifecycle. Preparing rows whose start time has passed become doing, and doing rows whose
 * end time has passed become expired; each is written back with a full-row update. selectByStoreId
 * reuses the mapper's selectByKey with only the store id set and keeps the first match.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.ActivityMessageMapper;
import com.rallavia.platform.domain.marketing.entity.ActivityMessage;
import com.rallavia.platform.domain.marketing.entity.ActivityMessageExample;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.facade.marketing.ActivityMessageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activityMessage")
@Service("activityMessageService")
public class ActivityMessageServiceImpl implements ActivityMessageService {
    @Autowired
    private ActivityMessageMapper mapper;

    public int deleteByPrimaryKey(Long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    public int insert(ActivityMessage record) {
        return mapper.insert(record);
    }

    public List<ActivityMessage> selectByExample(ActivityMessageExample example) {
        return mapper.selectByExample(example);
    }

    public ActivityMessage selectByPrimaryKey(Long id) {
        return mapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(ActivityMessage record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(ActivityMessage record) {
        return mapper.updateByPrimaryKey(record);
    }

    @Override
    public void updateStartStatusJob() {
        //定时去更新状态，状态为准备中并且时间已经小于当前时间的活动
        ActivityMessageExample e=new ActivityMessageExample();
        // Filters on status id only, so every preparing row is loaded on each run; the start time
        // is checked row by row in Java.
        e.createCriteria().andStatusIdEqualTo(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
        List<ActivityMessage> lis=this.selectByExample(e);
        for(ActivityMessage am:lis){
            //判断时间是否已经超过当前时间
            if(DateUtil.isBeforeNow(am.getStartTime())){
                // The display name and the id are set together so the two status columns stay in
                // step; updateByPrimaryKey then writes every column of the loaded row.
                am.setStatus(CommodityStatus.COMMODITY_ACTIVITY_DOING.getName());
                am.setStatusId(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
                mapper.updateByPrimaryKey(am);
            }
        }
    }

    @Override
    public void updateEndStatusJob() {
        ActivityMessageExample e=new ActivityMessageExample();
        // Only rows already moved to doing are seen here, so a row whose start and end have both
        // passed is expired only after the start job has run on it.
        e.createCriteria().andStatusIdEqualTo(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
        List<ActivityMessage> lis=this.selectByExample(e);
        for(ActivityMessage am:lis){
            //判断时间是否已经超过当前时间
            if(DateUtil.isBeforeNow(am.getEndTime())){
                am.setStatus(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName());
                am.setStatusId(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId());
                mapper.updateByPrimaryKey(am);
            }
        }
    }

    public List<ActivityMessage> selectByKey(ActivityMessage activityMessage) {
        return mapper.selectByKey(activityMessage);
    }

    @Override
    public ActivityMessage selectByStoreId(Long storeId) {
        ActivityMessage activityMessage=new ActivityMessage();
        activityMessage.setStoreId(storeId);
        // Only storeId is set on the probe and every other field stays null; which fields
        // selectByKey filters on is decided by the mapper.
        List<ActivityMessage> activityMessages=mapper.selectByKey(activityMessage);
        ActivityMessage result;
        // An empty result gives null. With several matches the first in mapper order wins; for
        // example, two rows for store 7 return the first one.
        if(activityMessages.size()>0){
            result=activityMessages.get(0);
        }else{
            result=null;
        }
        return result;
    }
}
