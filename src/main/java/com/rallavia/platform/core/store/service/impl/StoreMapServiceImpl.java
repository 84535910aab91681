/*
 * Forwards StoreMapService calls to StoreMapMapper. Every method makes one mapper call and returns
 * its result unchanged, with no checks, logging or exception wrapping, so failures and int results
 * come straight from the mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.StoreMapMapper;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.facade.store.StoreMapService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeMap")
@Service("storeMapService")
public class StoreMapServiceImpl implements StoreMapService {

    @Autowired
    private StoreMapMapper storeMapMapper;

    @Override
    public int deleteByPrimaryKey(Long id) {
        return storeMapMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(StoreMap record) {
        return storeMapMapper.insert(record);
    }

    @Override
    public int insertSelective(StoreMap record) {
        // The difference from insert lies only in which mapper statement runs. The int returned is
        // the mapper's own result.
        return storeMapMapper.insertSelective(record);
    }

    @Override
    public StoreMap selectByPrimaryKey(Long id) {
        return storeMapMapper.selectByPrimaryKey(id);
    }

    @Override
    public StoreMap selectByStoreId(Long id) {
        return storeMapMapper.selectByStoreId(id);
    }

    @Override
    public int updateByPrimaryKeySelective(StoreMap record) {
        return storeMapMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(StoreMap record) {
        return storeMapMapper.updateByPrimaryKey(record);
    }

    /**
     * This overload takes an array of store ids yet returns a single StoreMap, whatever
     * selectByStoreIds yields. It calls a differently named mapper method from the single-id
     * version.
     */
    @Override
    public StoreMap selectByStoreId(Long[] storeIds) {
        return storeMapMapper.selectByStoreIds(storeIds);
    }

}
