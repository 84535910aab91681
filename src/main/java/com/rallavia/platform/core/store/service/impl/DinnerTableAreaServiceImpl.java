/*
 * Exposes dinner-table-area records as a service, forwarding each create, delete, update and
 * lookup to DinnerTableAreaMapper and returning its result. findPageByKey is the only method with
 * more than one step. It counts the matches, builds a Pagination from that total and the caller's
 * current page, then fills it with the rows the mapper selects for that page.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DinnerTableAreaMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableArea;
import com.rallavia.platform.facade.store.DinnerTableAreaService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTableArea")
@Service(value = "dinnerTableAreaService")
public class DinnerTableAreaServiceImpl implements DinnerTableAreaService {


    @Autowired
    DinnerTableAreaMapper dinnerTableAreaMapper;

    @Override
    public DinnerTableArea save(DinnerTableArea dinnerTableArea) {
        // Returns the same instance that was passed in, not a reloaded row.
        dinnerTableAreaMapper.insert(dinnerTableArea);
        return dinnerTableArea;
    }

    @Override
    public void delete(Long id) {
        dinnerTableAreaMapper.deleteByPrimaryKey(id);

    }

    @Override
    public void delete(Long[] ids) {
        dinnerTableAreaMapper.delete(ids);
    }

    @Override
    public void update(DinnerTableArea dinnerTableArea) {

        dinnerTableAreaMapper.updateByPrimaryKeySelective(dinnerTableArea);


    }

    @Override
    public DinnerTableArea find(Long id) {
        return dinnerTableAreaMapper.selectByPrimaryKey(id);
    }

    @Override
    public List<DinnerTableArea> find(Long[] ids) {
        return dinnerTableAreaMapper.select(ids);
    }

    @Override
    public List<DinnerTableArea> findByKey(DinnerTableArea dinnerTableArea) {
        return dinnerTableAreaMapper.selectByKey(dinnerTableArea);
    }

    @Override
    public Pagination<DinnerTableArea> findPageByKey(
            Pagination<DinnerTableArea> pagination, DinnerTableArea dinnerTableArea) {

        // The count and the page query share one filter object, so total and content describe the
        // same match set. Only the current page is copied from the caller; page size is whatever
        // the Pagination(total) constructor sets.
        int total = dinnerTableAreaMapper.countByKey(dinnerTableArea);
        Pagination<DinnerTableArea> page = new Pagination<DinnerTableArea>(total);
        page.setCurrentPage(pagination.getCurrentPage());

        Pagination<DinnerTableArea> result = page;

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", result);
        map.put("dinnerTableArea", dinnerTableArea);

        // This mapper takes the filter first and the page second.
        List<DinnerTableArea> list = dinnerTableAreaMapper.selectPageByKey(dinnerTableArea, result);

        result.setContent(list);
        return result;
    }

}
