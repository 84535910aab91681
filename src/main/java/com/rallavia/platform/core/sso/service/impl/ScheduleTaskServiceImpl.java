/*
 * Paged CRUD over scheduled-task records through ScheduleTaskMapper, registered under the names
 * scheduleTask and scheduleTaskService. findPage depends on count for its total, save stamps the
 * creation time itself, and delete passes the mapper's result back to the caller.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sso.mapper.ScheduleTaskMapper;
import com.rallavia.platform.domain.sso.entity.ScheduleTask;
import com.rallavia.platform.domain.sso.entity.ScheduleTaskExample;
import com.rallavia.platform.facade.sso.ScheduleTaskService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 计划任务
 */
@HessianService(value =  "scheduleTask")
@Service(value="scheduleTaskService")
public class ScheduleTaskServiceImpl implements ScheduleTaskService {

    @Autowired
   private ScheduleTaskMapper scheduleTaskMapper;

    /**
     * Builds a new Pagination from count(scheduleTask) and the caller's page size, keeps the
     * caller's current page, then fills it with the mapper's rows; the caller's object is not
     * changed and mapper exceptions pass through.
     */
    @Override
    public Pagination<ScheduleTask> findPage(Pagination<ScheduleTask> page, ScheduleTask scheduleTask) {
        ScheduleTaskExample example = new ScheduleTaskExample();
        Pagination<ScheduleTask> pagen = new Pagination<ScheduleTask>(count(scheduleTask),page.getPageSize());
        pagen.setCurrentPage(page.getCurrentPage());
        page = pagen;
        example.setPage(page);//分页属性
        example.setScheduleTask(scheduleTask);//条件
        List<ScheduleTask> PwdErrorItems = scheduleTaskMapper.selectPageByExample(example);
        page.setContent(PwdErrorItems);
        return page;
    }

    @Override
    public int count(ScheduleTask scheduleTask) {
        ScheduleTaskExample example = new ScheduleTaskExample();
        example.setScheduleTask(scheduleTask);//条件
        return scheduleTaskMapper.countByExample(example);
    }


    /**
     * @Description: 添加新记录
     * @Param: [pwdErrorItem]
     * @return: void
     */
    @Override
    public void save(ScheduleTask pwdErrorItem) {
        // Sets createTime to the current time, overwriting any value the caller supplied, before
        // the insert.
        pwdErrorItem.setCreateTime(new Date());
        scheduleTaskMapper.insert(pwdErrorItem);
    }

    /**
     * @Description: 更新记录
     * @Param: [pwdErrorItem]
     * @return: void
     */
    @Override
    public void update(ScheduleTask pwdErrorItem) {
        scheduleTaskMapper.updateByPrimaryKey(pwdErrorItem);
    }

    @Override
    public Integer delete(Long id) {
        // For a non-null id, returns the mapper's delete result; for a null id, returns null
        // without calling the mapper.
        return id !=null ?  scheduleTaskMapper.deleteByPrimaryKey(id) :null;
    }

    @Override
    public ScheduleTask findOne(Long id) {
        return  scheduleTaskMapper.selectByPrimaryKey(id);
    }
}
