/*
 * Passes dinner-table week records straight to DinnerTableWeekMapper for delete, insert, lookup
 * and update by primary key, returning each mapper result unchanged; no method adds logic of its
 * own.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.DinnerTableWeekMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableWeek;
import com.rallavia.platform.facade.store.DinnerTableWeekService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTableWeek")
@Service(value = "dinnerTableWeekService")
public class DinnerTableWeekServiceImpl implements DinnerTableWeekService {


    @Autowired
    private DinnerTableWeekMapper dinnerTableWeekMapper;


    @Override
    public int deleteByPrimaryKey(Long id) {
        return dinnerTableWeekMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(DinnerTableWeek record) {
        // insert and insertSelective go to separate mapper statements, and so do the two update
        // methods below. Which fields each one writes is defined in the mapper, not here.
        return dinnerTableWeekMapper.insert(record);
    }

    @Override
    public int insertSelective(DinnerTableWeek record) {
        return dinnerTableWeekMapper.insertSelective(record);
    }

    @Override
    public DinnerTableWeek selectByPrimaryKey(Long id) {
        return dinnerTableWeekMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKeySelective(DinnerTableWeek record) {
        return dinnerTableWeekMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(DinnerTableWeek record) {
        return dinnerTableWeekMapper.updateByPrimaryKey(record);
    }
}
