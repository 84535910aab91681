/*
 * Stores scheme groups as flat rows that share a scheme group id, and converts between those rows
 * and a wrap that holds a group name, a user id and the member rows. Inserting a wrap stamps one
 * freshly generated id, plus the wrap's name and user, on every row before a single batch insert.
 * selectByGroupWrap regroups rows by that id. The remaining methods forward to the mapper, and the
 * class is published as the activitySchemeGroup Hessian service.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.IDGenerator;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.ActivitySchemeGroupMapper;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroup;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroupExample;
import com.rallavia.platform.domain.marketing.wrap.ActivitySchemeGroupWrap;
import com.rallavia.platform.facade.marketing.ActivitySchemeGroupService;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("activitySchemeGroup")
@Service("activitySchemeGroupService")
public class ActivitySchemeGroupServiceImpl implements ActivitySchemeGroupService{
    @Autowired
    private ActivitySchemeGroupMapper mapper;

    public int deleteByPrimaryKey(Long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    public int insert(ActivitySchemeGroup record) {
        return mapper.insert(record);
    }

    public int insertBatch(List<ActivitySchemeGroup> records) {
        return mapper.insertBatch(records);
    }

    public List<ActivitySchemeGroup> selectByExample(ActivitySchemeGroupExample example) {
        return mapper.selectByExample(example);
    }

    public ActivitySchemeGroup selectByPrimaryKey(Long id) {
        return mapper.selectByPrimaryKey(id);
    }

    public int updateByPrimaryKeySelective(ActivitySchemeGroup record) {
        return mapper.updateByPrimaryKeySelective(record);
    }

    public int updateByPrimaryKey(ActivitySchemeGroup record) {
        return mapper.updateByPrimaryKey(record);
    }

    public int insertByActivitySchemeGroupWrap(ActivitySchemeGroupWrap wrap) {
        // One id per call, shared by every row in the wrap, is what lets selectByGroupWrap put the
        // rows back together later.
        Long groupId= IDGenerator.generatorID();
        List<ActivitySchemeGroup> list=wrap.getSchemaGroup();
        // The caller's row objects are changed in place before they are inserted.
        for(ActivitySchemeGroup group:list){
            group.setSchemeGroupId(groupId);
            group.setName(wrap.getGroupName());
            group.setUserId(wrap.getUserId());
        }
        return this.insertBatch(list);
    }

    public Collection<ActivitySchemeGroupWrap> selectByGroupWrap(ActivitySchemeGroupExample example) {
        List<ActivitySchemeGroup> groupList=this.selectByExample(example);
        // Keyed by scheme group id in a HashMap, so the order of groups in the result does not
        // follow the query order.
        Map<Long,ActivitySchemeGroupWrap> map=new HashMap<Long, ActivitySchemeGroupWrap>();
        for(ActivitySchemeGroup group:groupList){
            if(map.containsKey(group.getSchemeGroupId())){
                map.get(group.getSchemeGroupId()).getSchemaGroup().add(group);
            }else{
                // The first row seen for a group supplies its name and user id, and later rows are
                // only appended. For example, rows (g1,A), (g1,B), (g2,C) give two wraps, with g1
                // holding two rows.
                ActivitySchemeGroupWrap wrap=new ActivitySchemeGroupWrap();
                wrap.setGroupId(group.getSchemeGroupId());
                wrap.setGroupName(group.getName());
                wrap.setUserId(group.getUserId());
                wrap.getSchemaGroup().add(group);
                map.put(group.getSchemeGroupId(),wrap);
            }
        }
        // Returns the map's values view directly rather than a copied list.
        return map.values();
    }

    public int updateBySchemeGroupIdSelective(ActivitySchemeGroup record) {
        return mapper.updateBySchemeGroupIdSelective(record);
    }
}
