/*
 * Manages records tied to a table and a week through DinnerTableBusinessMapper, mostly by
 * forwarding calls and returning the mapper's counts or rows. insertBath and insertOrUpdate add
 * upsert logic on top. For each record, selectByTableIdAndWeekId decides whether it becomes an
 * update or an insert, and the per-record counts are summed.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.DinnerTableBusinessMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;
import com.rallavia.platform.facade.store.DinnerTableBusinessService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTableBusiness")
@Service("dinnerTableBusinessService")
public class DinnerTableBusinessServiceImpl implements DinnerTableBusinessService {

    @Autowired
    private DinnerTableBusinessMapper dinnerTableBusinessMapper;

    @Override
    public int deleteByPrimaryKey(Long id) {
        return dinnerTableBusinessMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(DinnerTableBusiness record) {
        return dinnerTableBusinessMapper.insert(record);
    }

    @Override
    public int insertSelective(DinnerTableBusiness record) {
        return dinnerTableBusinessMapper.insertSelective(record);
    }

    @Override
    public DinnerTableBusiness selectByPrimaryKey(Long id) {
        return dinnerTableBusinessMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<DinnerTableBusiness> selectByStoreId(Long storeId) {
        return dinnerTableBusinessMapper.selectByStoreId(storeId);
    }

    @Override
    public int updateByPrimaryKeySelective(DinnerTableBusiness record) {
        return dinnerTableBusinessMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(DinnerTableBusiness record) {
        return dinnerTableBusinessMapper.updateByPrimaryKey(record);
    }

    @Override
    public List<DinnerTableBusiness> selectByTableId(Long tableId) {
        return dinnerTableBusinessMapper.selectByTableId(tableId);
    }

    @Override
    public int insertBath(List<DinnerTableBusiness> records) {
        // Sums the count that each insertOrUpdate returns, so an empty list gives 0. Records are
        // handled one by one in list order, so a failure partway leaves the earlier records
        // already written.
        int count = 0;
        for (DinnerTableBusiness dinnerTableBusiness : records) {
            count += insertOrUpdate(dinnerTableBusiness);
        }
        return count;
    }

    @Override
    public DinnerTableBusiness selectByTableIdAndWeekId(Long tableId, Long weekId) {
        return dinnerTableBusinessMapper.selectByTableIdAndWeekId(tableId, weekId);
    }

    @Override
    public int insertOrUpdate(DinnerTableBusiness record) {
        int count;
        // An existing row for the same table id and week id selects the update branch. The update
        // goes by the primary key already on record; the found row's id is not copied onto it, so
        // the caller must set it for the update to reach that row.
        DinnerTableBusiness old = selectByTableIdAndWeekId(record.getTableId(), record.getWeekId());
        if (old != null) {
            count = updateByPrimaryKey(record);
        } else {
            // No row exists for this table and week, so the record is written with insert rather
            // than insertSelective.
            count = insert(record);
        }
        return count;
    }

    @Override
    public List<DinnerTableBusiness> selectBusinessIdsByTableId(Long tableId) {
        return dinnerTableBusinessMapper.selectBusinessIdsByTableId(tableId);
    }
}
