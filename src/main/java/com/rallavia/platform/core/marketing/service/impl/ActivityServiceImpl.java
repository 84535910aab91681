/*
 * Manages activities through two mappers: one for the activity table and one for the store-facing
 * activity view. selectByExample adds a total-row count to paginated queries filtered by user. The
 * two jobs reuse it to load activities by status and advance those whose start or end time has
 * passed, from preparing to doing and from doing to expired. Other CRUD methods forward to the
 * mapper, and the class is exported as the activity Hessian service.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.ActivityMapper;
import com.rallavia.platform.dal.marketing.mapper.ActivityViewMapper;
import com.rallavia.platform.domain.marketing.entity.Activity;
import com.rallavia.platform.domain.marketing.entity.ActivityExample;
import com.rallavia.platform.domain.marketing.view.ActivityView;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.facade.marketing.ActivityService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activity")
@Service("activityService")
public class ActivityServiceImpl implements ActivityService {

    @Autowired
    private ActivityMapper activityMapper;
    @Autowired
    private ActivityViewMapper activityViewMapper;
    private Logger logger=LoggerFactory.getLogger(ActivityServiceImpl.class);

    public int deleteByPrimaryKey(Long id) {
        return activityMapper.deleteByPrimaryKey(id);
    }

    public int insert(Activity record) {
        return activityMapper.insert(record);
    }

    public int insertSelective(Activity record) {
        return activityMapper.insertSelective(record);
    }

    public List<Activity> selectByExample(ActivityExample example) {
        // Only paginated examples get a count. The count comes from countByUserId, so it reflects
        // the user filter alone and not any other criteria on the example.
        if(example.isPagination()){
            // The value stored under user_id is cast to Long; when it is absent, totalRow is left
            // untouched.
            Object userId=example.getValue("user_id");
            if(userId!=null){
               int count= activityMapper.countByUserId(((Long)userId));
                example.setTotalRow(count);
            }
        }
        return activityMapper.selectByExample(example);
    }

    public Activity selectByPrimaryKey(Long id) {
        return activityMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(Activity record) {
        return activityMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(Activity record) {
        return activityMapper.updateByPrimaryKey(record);
    }

    @Override
    public void updateStartStatusJob() {
        //定时去更新状态，状态为准备中并且时间已经小于当前时间的活动
        ActivityExample e=new ActivityExample();
        e.createCriteria().andStatusIdEqualTo(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
        // Goes through this class's selectByExample rather than the mapper, so the pagination
        // count step applies whenever the example is paginated.
        List<Activity> lis=this.selectByExample(e);
        for(Activity activity:lis){
            //判断时间是否已经超过当前时间
            if(DateUtil.isBeforeNow(activity.getStartTime())){
                activity.setStatus(CommodityStatus.COMMODITY_ACTIVITY_DOING.getName());
                activity.setStatusId(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
                // A full-row update, so every column of the loaded activity is written back along
                // with the new status.
                activityMapper.updateByPrimaryKey(activity);
            }
        }
    }

    @Override
    public void updateEndStatusJob() {
        ActivityExample e=new ActivityExample();
        // Only activities already in doing are checked, so the end transition depends on the start
        // job having moved them first.
        e.createCriteria().andStatusIdEqualTo(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
        List<Activity> lis=this.selectByExample(e);
        for(Activity activity:lis){
            //判断时间是否已经超过当前时间
            if(DateUtil.isBeforeNow(activity.getEndTime())){
                activity.setStatus(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName());
                activity.setStatusId(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId());
                activityMapper.updateByPrimaryKey(activity);
            }
        }
    }

    /**
     * Unlike ActivityViewServiceImpl.findByStoreId, no status is set on the probe, so this method
     * does not limit results to running activities.
     */
    public List<ActivityView> findByStoreId(Long storeId) {
        ActivityView activityView=new ActivityView();
        activityView.setStoreId(storeId);
        return activityViewMapper.selectByKey(activityView);
    }

}
