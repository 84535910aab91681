/*
 * Manages store operators over StoreOperatorMapper with save, delete, update, find and paged
 * search. Most mapper calls sit inside a try block that logs the error and rethrows
 * MapperException. save rethrows without logging, and the count query in findPageByKey runs
 * outside the try. update can work without an id by taking the first operator row found for the
 * store.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreOperatorMapper;
import com.rallavia.platform.domain.store.entity.StoreOperator;
import com.rallavia.platform.facade.store.StoreOperatorService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeOperator")
@Service("storeOperatorService")
public class StoreOperatorServiceImpl implements StoreOperatorService {


    @Autowired
    StoreOperatorMapper storeOperatorMapper;

    private Logger logger = LoggerFactory.getLogger(StoreOperatorServiceImpl.class);


    @Override
    public StoreOperator save(StoreOperator storeManager) {
        try {
            // The object passed in is returned after insert, so any generated key the mapper sets
            // on it comes back to the caller.
            storeOperatorMapper.insert(storeManager);
            return storeManager;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            storeOperatorMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {

            logger.error("delete..{}", e);

            throw new MapperException(e);
        }
    }

    @Override
    public void delete(Long[] ids) {
        try {
            storeOperatorMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }

    }

    @Override
    public void update(StoreOperator storeOperator) {
        try {
            //无id时按门店id查找对象并更新
            if (storeOperator.getId() == null) {
                // Without an id, the first row for the store is taken even when several exist. If
                // none exist, get(0) throws IndexOutOfBoundsException, which the catch below logs
                // and rethrows as MapperException.
                StoreOperator temp = storeOperatorMapper.selectByStoreId(storeOperator.getStoreId()).get(0);
                // The found id is copied onto the caller's object, and the selective update then
                // writes that object to the row with this id.
                storeOperator.setId(temp.getId());
                storeOperatorMapper.updateByPrimaryKeySelective(storeOperator);

            } else {//更新对象
                storeOperatorMapper.updateByPrimaryKeySelective(storeOperator);
            }
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public StoreOperator find(Long id) {
        try {
            return storeOperatorMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<StoreOperator> find(Long[] ids) {
        // The empty list is replaced by the mapper result on success. It is never returned on
        // failure, because the catch rethrows, so the result is always whatever select gives.
        List<StoreOperator> result = new ArrayList<StoreOperator>();
        try {
            result = storeOperatorMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return result;
    }

    @Override
    public List<StoreOperator> findByKey(StoreOperator storeManager) {
        List<StoreOperator> result = new ArrayList<StoreOperator>();
        try {
            result = storeOperatorMapper.selectByKey(storeManager);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return result;
    }

    @Override
    public Pagination<StoreOperator> findPageByKey(Pagination<StoreOperator> pagination, StoreOperator storeManager) {
        // The count comes first, the page is built from that total, and only the current page
        // number is copied from the caller. A failing count is neither logged nor wrapped here.
        int rows = storeOperatorMapper.countByKey(storeManager);
        Pagination<StoreOperator> page = new Pagination<StoreOperator>(rows);     //总记录数
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<StoreOperator> resultPage = page;
        try {
            List<StoreOperator> storeManagers = storeOperatorMapper.selectPageByKey(resultPage, storeManager);
            resultPage.setContent(storeManagers);
            return resultPage;
        } catch (Exception e) {
            // Page fetch errors are logged and rethrown as MapperException, the same handling used
            // by find and findByKey.
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }


}
