/*
 * Serves dinner table types through DinnerTableTypeMapper: creation, deletion by one id or by an
 * id array, selective update and lookups each make one mapper call and return its result. Several
 * parameters are named dishesCategory, but every one is a DinnerTableType and is handed to the
 * mapper as is. findPageByKey counts the matching types, builds a Pagination from that total and
 * the caller's current page, and fills it with one page of rows.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DinnerTableTypeMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.facade.store.DinnerTableTypeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTableType")
@Service(value = "dinnerTableTypeService")
public class DinnerTableTypeServiceImpl implements DinnerTableTypeService {


    @Autowired
    DinnerTableTypeMapper dinnerTableTypeMapper;

    @Override
    public DinnerTableType save(DinnerTableType dishesCategory) {
        // Returns the same instance that was passed in, not a reloaded row.
        dinnerTableTypeMapper.insert(dishesCategory);
        return dishesCategory;
    }

    @Override
    public void delete(Long id) {
        dinnerTableTypeMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        dinnerTableTypeMapper.delete(ids);
    }

    @Override
    public void update(DinnerTableType dinnerTableType) {
        dinnerTableTypeMapper.updateByPrimaryKeySelective(dinnerTableType);

    }

    @Override
    public DinnerTableType find(Long id) {
        return dinnerTableTypeMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<DinnerTableType> find(Long[] ids) {
        return dinnerTableTypeMapper.select(ids);
    }

    @Override
    public List<DinnerTableType> findByKey(DinnerTableType dishesCategory) {
        return dinnerTableTypeMapper.selectByKey(dishesCategory);
    }

    @Override
    public Pagination<DinnerTableType> findPageByKey(
            Pagination<DinnerTableType> pagination, DinnerTableType dishesCategory) {
        // The count and the row query share one filter, so the page's total matches its content.
        // Only the current page number comes from the caller's pagination.
        int total = dinnerTableTypeMapper.countByKey(dishesCategory);
        Pagination<DinnerTableType> page = new Pagination<DinnerTableType>(total);
        page.setCurrentPage(pagination.getCurrentPage());


        Pagination<DinnerTableType> result = page;

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", result);
        map.put("dishesCategory", dishesCategory);

        // This mapper takes the filter first and the page second.
        List<DinnerTableType> list = dinnerTableTypeMapper.selectPageByKey(dishesCategory, result);

        result.setContent(list);
        return result;
    }

}
