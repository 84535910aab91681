/*
 * Manages store entry records over StoreEnterMapper. save, the single-id delete, update and the
 * page fetch in the paged search wrap any exception in MapperException, and delete and update also
 * log it; the other lookups and the array delete call the mapper bare. findByStoreId returns a
 * record only when selectByStoreId yields exactly one row, and update uses the same lookup to fill
 * in a missing id.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreEnterMapper;
import com.rallavia.platform.domain.store.entity.StoreEnter;
import com.rallavia.platform.facade.store.StoreEnterService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeEnter")
@Service("storeEnterService")
public class StoreEnterServiceImpl implements StoreEnterService {


    @Autowired
    StoreEnterMapper storeEnterMapper;


    private Logger logger = LoggerFactory.getLogger(StoreEnterServiceImpl.class);

    @Override
    public StoreEnter save(StoreEnter storeEnter) {
        try {
            storeEnterMapper.insert(storeEnter);
            return storeEnter;
        } catch (Exception e) {
            // Any failure, checked or unchecked, leaves as MapperException with the cause
            // attached; unlike delete, nothing is logged here.
            throw new MapperException(e);
        }

    }


    @Override
    public void delete(Long id) {
        try {
            storeEnterMapper.deleteByPrimaryKey(id);

        } catch (Exception e) {

            logger.error("delete..{}", e);

            throw new MapperException(e);
        }

    }

    @Override
    public void update(StoreEnter storeEnter) {
        try {
            //无id时按门店id查找对象并更新
            if (storeEnter.getId() == null) {
                // With no id, the store id is the lookup key. Exactly one match supplies the id;
                // with zero or several matches this branch updates nothing.
                List<StoreEnter> list = storeEnterMapper.selectByStoreId(storeEnter.getStoreId());
                if (list.size() == 1) {
                    Long id = list.get(0).getId();
                    // The id is written onto the caller's object, so the object still carries it
                    // after the call.
                    storeEnter.setId(id);
                    storeEnterMapper.updateByPrimaryKeySelective(storeEnter);
                }
            } else {//更新对象
                storeEnterMapper.updateByPrimaryKeySelective(storeEnter);
            }

            storeEnterMapper.updateByPrimaryKeySelective(storeEnter);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public StoreEnter find(Long id) {
        return storeEnterMapper.selectByPrimaryKey(id);
    }

    @Override
    public void delete(Long[] ids) {
        storeEnterMapper.delete(ids);
    }

    @Override
    public List<StoreEnter> find(Long[] ids) {
        return storeEnterMapper.select(ids);
    }

    @Override
    public List<StoreEnter> findByKey(StoreEnter storeEnter) {
        return storeEnterMapper.selectByKey(storeEnter);
    }

    @Override
    public Pagination<StoreEnter> findPageByKey(Pagination<StoreEnter> pagination, StoreEnter storeEnter) {
        // The count runs outside the try block, so a failure there propagates as thrown, while the
        // page fetch below is wrapped in MapperException.
        int rows = storeEnterMapper.countByKey(storeEnter);
        Pagination<StoreEnter> page = new Pagination<StoreEnter>(rows);     //总记录数
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<StoreEnter> resultPage = page;
        try {
            List<StoreEnter> bookings = storeEnterMapper.selectPageByKey(resultPage, storeEnter);
            resultPage.setContent(bookings);
            return resultPage;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    @Override
    public StoreEnter findByStoreId(Long storeId) {
        List<StoreEnter> storeEnters = storeEnterMapper.selectByStoreId(storeId);
        // Zero matches and more than one match both give null, so null does not tell a missing
        // store from one with several records.
        return storeEnters.size() == 1 ? storeEnters.get(0) : null;//不为null 即存在
    }


}
