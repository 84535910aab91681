/*
 * Thin service that publishes activity schemes as a Spring bean and as the activityScheme Hessian
 * service; every method forwards its argument unchanged to the injected mapper and returns the
 * mapper's result.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.ActivitySchemeMapper;
import com.rallavia.platform.domain.marketing.entity.ActivityScheme;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeExample;
import com.rallavia.platform.facade.marketing.ActivitySchemeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activityScheme")
@Service("activitySchemeService")
public class ActivitySchemeServiceImpl implements ActivitySchemeService {
    /**
     * The only collaborator, injected by Spring; the class keeps no other state, so calls are
     * independent of one another.
     */
    @Autowired
    private ActivitySchemeMapper activitySchemeMapper;

    public int deleteByPrimaryKey(Long id) {
        return activitySchemeMapper.deleteByPrimaryKey(id);
    }

    public int insert(ActivityScheme record) {
        return activitySchemeMapper.insert(record);
    }

    /**
     * Like the other write methods, the selective insert does no defaulting or validation here;
     * which null fields are skipped is decided by the mapper statement.
     */
    public int insertSelective(ActivityScheme record) {
        return activitySchemeMapper.insertSelective(record);
    }

    public List<ActivityScheme> selectByExample(ActivitySchemeExample example) {
        return activitySchemeMapper.selectByExample(example);
    }

    public ActivityScheme selectByPrimaryKey(Long id) {
        return activitySchemeMapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(ActivityScheme record) {
        return activitySchemeMapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(ActivityScheme record) {
        return activitySchemeMapper.updateByPrimaryKey(record);
    }
}
