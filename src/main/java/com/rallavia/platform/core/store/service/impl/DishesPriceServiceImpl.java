/*
 * Provides CRUD and key lookups for dish prices through the dishesPriceService bean, which is also
 * marked as the HessianService "dishesPrice". Each method is a single DishesPriceMapper call,
 * except paging, which counts and then selects.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesPriceMapper;
import com.rallavia.platform.domain.store.entity.DishesPrice;
import com.rallavia.platform.facade.store.DishesPriceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("dishesPrice")
@Service("dishesPriceService")
public class DishesPriceServiceImpl implements DishesPriceService {

    @Autowired
    DishesPriceMapper dishesPriceMapper;

    public DishesPrice save(DishesPrice dishesPrice) {
        dishesPriceMapper.insert(dishesPrice);
        return dishesPrice;
    }

    public void delete(Long id) {
        dishesPriceMapper.deleteByPrimaryKey(id);
    }

    public void delete(Long[] ids) {
        // Sends the whole id array in one mapper call.
        dishesPriceMapper.delete(ids);
    }

    public void update(DishesPrice dishesPrice) {
         // Uses the full updateByPrimaryKey rather than a selective update.
         dishesPriceMapper.updateByPrimaryKey(dishesPrice);
    }

    public DishesPrice find(Long id) {
        return dishesPriceMapper.selectByPrimaryKey(id);
    }

    public List<DishesPrice> find(Long[] ids) {
        return dishesPriceMapper.select(ids);
    }

    public List<DishesPrice> findByKey(DishesPrice dishesPrice) {
        return dishesPriceMapper.selectByKey(dishesPrice);
    }

    /**
     * The count sizes a new page, the caller's current page number is copied into it, and that
     * page is passed to the select and returned.
     */
    public Pagination<DishesPrice> findPageByKey(Pagination<DishesPrice> pagination, DishesPrice dishesPrice) {
        Pagination<DishesPrice> page = new Pagination<DishesPrice>(dishesPriceMapper.countByKey(dishesPrice));
        page.setCurrentPage(pagination.getCurrentPage());
        page.setContent(dishesPriceMapper.selectPageByKey(page, dishesPrice));
        return page;
    }

    /**
     * Makes the same mapper call as findByKey, so both return the same result.
     */
    public List<DishesPrice> selectByKey(DishesPrice dishesPrice) {
        return dishesPriceMapper.selectByKey(dishesPrice);
    }
}
