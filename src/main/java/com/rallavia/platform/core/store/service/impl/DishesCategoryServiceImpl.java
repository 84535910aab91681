/*
 * Serves dish categories through DishesCategoryMapper, where each create, delete, update and
 * lookup is a single mapper call whose result is returned. updateIsDelete runs the same selective
 * update as update, so it writes whatever fields the given category carries. findPageByKey counts
 * the matching categories, then loads one page of them into a new Pagination built from that
 * total.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesCategoryMapper;
import com.rallavia.platform.domain.store.entity.DishesCategory;
import com.rallavia.platform.facade.store.DishesCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dishesCategory")
@Service(value = "dishesCategoryService")
public class DishesCategoryServiceImpl implements DishesCategoryService {

    @Autowired
    DishesCategoryMapper dishesCategoryMapper;

    @Override
    public DishesCategory save(DishesCategory dishesCategory) {
        // Returns the same instance that was passed in, not a reloaded row.
        dishesCategoryMapper.insert(dishesCategory);
        return dishesCategory;
    }

    @Override
    public void delete(Long id) {
        dishesCategoryMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        dishesCategoryMapper.delete(ids);
    }

    @Override
    public void update(DishesCategory dishesCategory) {
        dishesCategoryMapper.updateByPrimaryKeySelective(dishesCategory);

    }

    @Override
    public void updateIsDelete(DishesCategory oldDishesCategory) {
        // Nothing is set on the category here. Whatever the caller put on it, including its
        // primary key, decides which row is changed and what is written.
        dishesCategoryMapper.updateByPrimaryKeySelective(oldDishesCategory);
    }

    @Override
    public DishesCategory find(Long id) {
        return dishesCategoryMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<DishesCategory> find(Long[] ids) {
        return dishesCategoryMapper.select(ids);
    }

    @Override
    public List<DishesCategory> findByKey(DishesCategory dishesCategory) {
        return dishesCategoryMapper.selectByKey(dishesCategory);
    }

    @Override
    public Pagination<DishesCategory> findPageByKey(
            Pagination<DishesCategory> pagination, DishesCategory dishesCategory) {
        // Only the current page number is copied from the caller. The total comes from the same
        // filter that selects the rows.
        int total = dishesCategoryMapper.countByKey(dishesCategory);
        Pagination<DishesCategory> page = new Pagination<DishesCategory>(total);
        page.setCurrentPage(pagination.getCurrentPage());


        Pagination<DishesCategory> result = page;

        // This mapper takes the page first and the filter second.
        List<DishesCategory> list = dishesCategoryMapper.selectPageByKey(result, dishesCategory);

        result.setContent(list);
        return result;
    }

}
