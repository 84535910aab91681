/*
 * Passes store business records straight through to StoreBusinessMapper. It covers insert, delete
 * by one id or by an id array, selective update, lookup by id, id array, example object or store
 * id, paged search, and a per-store print flag update. No method adds checks or wraps exceptions,
 * so mapper failures reach the caller unchanged. The paged search counts matching rows first and
 * then fetches one page.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreBusinessMapper;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.facade.store.StoreBusinessService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeBusiness")
@Service("storeBusinessService")
public class StoreBusinessServiceImpl implements StoreBusinessService {

    @Autowired
    StoreBusinessMapper storeBusinessMapper;

    @Override
    public StoreBusiness save(StoreBusiness storeBusiness) {
        // The inserted object itself is returned rather than a reloaded row, so any key the mapper
        // writes back onto it is visible to the caller.
        storeBusinessMapper.insert(storeBusiness);
        return storeBusiness;
    }

    @Override
    public void delete(Long id) {
        storeBusinessMapper.deleteByPrimaryKey(id);
    }

    @Override
    public void delete(Long[] ids) {
        storeBusinessMapper.delete(ids);
    }

    @Override
    public void update(StoreBusiness storeBusiness) {
        // No row count reaches the caller, so an update that matched no row looks the same as one
        // that did.
        storeBusinessMapper.updateByPrimaryKeySelective(storeBusiness);
    }

    @Override
    public StoreBusiness find(Long id) {
        return storeBusinessMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<StoreBusiness> find(Long[] ids) {
        return storeBusinessMapper.select(ids);
    }

    @Override
    public List<StoreBusiness> findByKey(StoreBusiness storeBusiness) {
        return storeBusinessMapper.selectByKey(storeBusiness);
    }

    @Override
    public Pagination<StoreBusiness> findPageByKey(Pagination<StoreBusiness> pagination, StoreBusiness storeBusiness) {
        // The total is counted first because Pagination is constructed from it. Only the current
        // page number is copied from the caller's pagination, and the new page object, not the
        // caller's, is handed to selectPageByKey.
        Pagination<StoreBusiness> page = new Pagination<StoreBusiness>(storeBusinessMapper.countByKey(storeBusiness));
        page.setCurrentPage(pagination.getCurrentPage());
        page.setContent(storeBusinessMapper.selectPageByKey(page, storeBusiness));
        return page;
    }

    @Override
    public StoreBusiness findByStoreId(Long storId) {
        return storeBusinessMapper.selectByStoreId(storId);
    }

    /**
     * 由storeId更新当前门店是否支持打印订单
     *
     * @param storeId        门店Id
     * @param isSupportPrint 是否打印 true 表示打印订单
     * @return
     */
    @Override
    public int updatePrintByStoreId(Long storeId, Boolean isSupportPrint) {
        // The mapper's int result is passed back unchanged.
        return storeBusinessMapper.updatePrintByStoreId(storeId,isSupportPrint);
    }
}
