/*
 * Provides CRUD and key lookups for dish pictures through the dishesPictureService bean, which is
 * also marked as the HessianService "dishesPicture". Each method is a single DishesPictureMapper
 * call; only paging combines two calls.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesPictureMapper;
import com.rallavia.platform.domain.store.entity.DishesPicture;
import com.rallavia.platform.facade.store.DishesPictureService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("dishesPicture")
@Service("dishesPictureService")
public class DishesPictureServiceImpl implements DishesPictureService {

    @Autowired
    DishesPictureMapper dishesPictureMapper;

    public DishesPicture save(DishesPicture dishesPicture) {
        dishesPictureMapper.insert(dishesPicture);
        return dishesPicture;
    }

    public void delete(Long id) {
        dishesPictureMapper.deleteByPrimaryKey(id);
    }

    /**
     * Passes the whole id array to one mapper call instead of deleting per id.
     */
    public void delete(Long[] ids) {
        dishesPictureMapper.delete(ids);
    }

    public void update(DishesPicture dishesPicture) {
        // Uses the full updateByPrimaryKey, not the selective update used by the menu services.
        dishesPictureMapper.updateByPrimaryKey(dishesPicture);
    }

    public DishesPicture find(Long id) {
        return dishesPictureMapper.selectByPrimaryKey(id);
    }

    public List<DishesPicture> find(Long[] ids) {
        return dishesPictureMapper.select(ids);
    }

    public List<DishesPicture> findByKey(DishesPicture dishesPicture) {
        return dishesPictureMapper.selectByKey(dishesPicture);
    }

    /**
     * Counts first to build a new page, copies the caller's page number, and hands the new page to
     * the select.
     */
    public Pagination<DishesPicture> findPageByKey(Pagination<DishesPicture> pagination, DishesPicture dishesPicture) {
        Pagination<DishesPicture> page = new Pagination<DishesPicture>(dishesPictureMapper.countByKey(dishesPicture));
        page.setCurrentPage(pagination.getCurrentPage());
        page.setContent(dishesPictureMapper.selectPageByKey(page, dishesPicture));
        return page;
    }

    /**
     * Makes the same mapper call as findByKey, so both return the same result.
     */
    public List<DishesPicture> selectByKey(DishesPicture dishesPicture) {
        return dishesPictureMapper.selectByKey(dishesPicture);
    }

    /**
     * Deletes by the fields set on the argument rather than by primary key.
     */
    public void deleteByKey(DishesPicture dishesPicture) {
        dishesPictureMapper.deleteByKey(dishesPicture);
    }
}
