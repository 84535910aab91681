/*
 * Manages store tags over StoreTagsMapper with plain delegating create, read, update and delete
 * calls and paged search. It adds a batch save that inserts a tag only when selectByKey finds no
 * row matching it. Only the page fetch in findPageByKey converts exceptions to MapperException;
 * elsewhere mapper failures propagate.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreTagsMapper;
import com.rallavia.platform.domain.store.entity.StoreTags;
import com.rallavia.platform.facade.store.StoreTagsService;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeTags")
@Service("storeTagsService")
public class StoreTagsServiceImpl implements StoreTagsService {


    @Autowired
    StoreTagsMapper storeTagsMapper;

    @Override
    public StoreTags save(StoreTags storeTags) {
        // Unlike the batch save, this insert makes no existence check, so the same tag can be
        // stored twice through it.
        storeTagsMapper.insert(storeTags);
        return storeTags;
    }

    @Override
    public void delete(Long id) {
        storeTagsMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        storeTagsMapper.delete(ids);
    }

    @Override
    public void update(StoreTags storeTags) {
        storeTagsMapper.updateByPrimaryKeySelective(storeTags);
    }

    @Override
    public StoreTags find(Long id) {
        return storeTagsMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<StoreTags> find(Long[] ids) {
        return storeTagsMapper.select(ids);
    }

    @Override
    public List<StoreTags> findByKey(StoreTags storeTags) {
        return storeTagsMapper.selectByKey(storeTags);
    }

    @Override
    public Pagination<StoreTags> findPageByKey(Pagination<StoreTags> pagination, StoreTags storeTags) {
        // The count comes first because Pagination is built from the total. The caller's
        // pagination contributes only its current page number.
        int rows = storeTagsMapper.countByKey(storeTags);
        Pagination<StoreTags> page = new Pagination<StoreTags>(rows);     //总记录数
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<StoreTags> resultPage = page;
        try {
            List<StoreTags> bookings = storeTagsMapper.selectPageByKey(resultPage, storeTags);
            resultPage.setContent(bookings);
            return resultPage;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    @Override
    public void save(List<StoreTags> dishesTagss) {
        StoreTags storeTags;
        for (Iterator<StoreTags> iterator = dishesTagss.iterator(); iterator.hasNext(); ) {
            storeTags = iterator.next();
            // Each tag serves as its own query example, so it is skipped when any row matches the
            // fields set on it. Checks run in list order, each one after the inserts for earlier
            // items.
            List<StoreTags> list = storeTagsMapper.selectByKey(storeTags);
            // An empty result is the only case that inserts. One or more matches skip the tag
            // silently, and the method reports neither how many were inserted nor how many were
            // skipped.
            if (list.size() == 0) {
                storeTagsMapper.insert(storeTags);
            }
        }
    }
}
