/*
 * Forwarding service for activity-store relation rows, exported as a Spring bean and as the
 * activityStoreRelate Hessian service. Each method hands its argument to the injected mapper and
 * returns the mapper's result untouched, so no validation or defaulting happens at this layer.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.ActivityStoreRelateMapper;
import com.rallavia.platform.domain.marketing.entity.ActivityStoreRelate;
import com.rallavia.platform.domain.marketing.entity.ActivityStoreRelateExample;
import com.rallavia.platform.facade.marketing.ActivityStoreRelateService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activityStoreRelate")
@Service("activityStoreRelateService")
public class ActivityStoreRelateServiceImpl implements ActivityStoreRelateService{
    @Autowired
    private ActivityStoreRelateMapper mapper;

    public int deleteByPrimaryKey(Long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    public int insert(ActivityStoreRelate record) {
        return mapper.insert(record);
    }

    public int insertSelective(ActivityStoreRelate record) {
        return mapper.insertSelective(record);
    }

    public List<ActivityStoreRelate> selectByExample(ActivityStoreRelateExample example) {
        return mapper.selectByExample(example);
    }

    public ActivityStoreRelate selectByPrimaryKey(Long id) {
        return mapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(ActivityStoreRelate record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(ActivityStoreRelate record) {
        return mapper.updateByPrimaryKey(record);
    }

    /**
     * Sends the whole list to one mapper call, unlike insert, which writes a single record; the
     * rows are neither checked nor changed before the batch is sent.
     */
    public int insertBatch(List<ActivityStoreRelate> records) {
        return mapper.insertBatch(records);
    }
}
