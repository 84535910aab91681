/*
 * Handles store features over StoreFeatureMapper: single and batch insert, delete, selective
 * update, lookups and paged search. Only the page fetch inside findPageByKey turns exceptions into
 * MapperException; the rest let mapper failures through. findByStoreId is a selectByKey call with
 * an example object on which this method sets only the store id.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreFeatureMapper;
import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.facade.store.StoreFeatureService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeFeature")
@Service("storeFeatureService")
public class StoreFeatureServiceImpl implements StoreFeatureService {


    @Autowired
    StoreFeatureMapper storeFeatureMapper;

    @Override
    public StoreFeature save(StoreFeature storeFeature) {
        // Returns the argument itself after insert, not a reloaded row.
        storeFeatureMapper.insert(storeFeature);
        return storeFeature;
    }

    @Override
    public void delete(Long id) {
        storeFeatureMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        storeFeatureMapper.delete(ids);
    }

    @Override
    public void update(StoreFeature storeFeature) {
        storeFeatureMapper.updateByPrimaryKeySelective(storeFeature);
    }

    @Override
    public StoreFeature find(Long id) {
        return storeFeatureMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<StoreFeature> find(Long[] ids) {
        return storeFeatureMapper.select(ids);
    }

    @Override
    public List<StoreFeature> findByKey(StoreFeature storeFeature) {
        return storeFeatureMapper.selectByKey(storeFeature);
    }

    @Override
    public Pagination<StoreFeature> findPageByKey(Pagination<StoreFeature> pagination, StoreFeature storeFeature) {
        // The total is counted before Pagination is constructed, because the constructor takes it.
        // The caller's current page number is the only value carried over from the argument.
        int rows = storeFeatureMapper.countByKey(storeFeature);
        Pagination<StoreFeature> page = new Pagination<StoreFeature>(rows);     //总记录数
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<StoreFeature> resultPage = page;
        try {
            List<StoreFeature> bookings = storeFeatureMapper.selectPageByKey(resultPage, storeFeature);
            resultPage.setContent(bookings);
            return resultPage;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    @Override
    public void save(List<StoreFeature> storeFeatures) {

        // Items are inserted one at a time in list order with no duplicate check. A null list
        // throws NullPointerException, and an empty one inserts nothing. If an insert fails, this
        // method does not remove the rows already inserted for earlier items.
        for(StoreFeature storeFeature:storeFeatures){
            storeFeatureMapper.insert(storeFeature);
        }

    }

    @Override
    public List<StoreFeature> findByStoreId(Long storeId) {
        // The example object gets only the store id here, so the store is the only filter this
        // method adds; other fields keep whatever defaults StoreFeature gives them.
        StoreFeature storeFeature = new StoreFeature();
        storeFeature.setStoreId(storeId);


        List<StoreFeature> storeFeatures = storeFeatureMapper.selectByKey(storeFeature);

        return storeFeatures;
    }
}
