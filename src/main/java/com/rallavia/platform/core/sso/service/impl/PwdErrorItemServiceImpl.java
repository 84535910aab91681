/*
 * CRUD and paging over password-error records, with each method passing straight to
 * PwdErrorItemMapper, registered under the names pwdErrorItem and PwdErrorItemService. findPage
 * calls count so that the page's total comes from the same filter used to fetch its rows.
 */
package com.rallavia.platform.core.sso.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sso.mapper.PwdErrorItemMapper;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.entity.PwdErrorItemExample;
import com.rallavia.platform.facade.sso.PwdErrorItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 密码错误项
 */
@HessianService(value =  "pwdErrorItem")
@Service(value="PwdErrorItemService")
public class PwdErrorItemServiceImpl implements PwdErrorItemService {

    @Autowired
   private PwdErrorItemMapper pwdErrorItemMapper;

    /**
     * Builds a new Pagination from count(pwdErrorItem) and the caller's page size, keeps the
     * caller's current page and fills it from the mapper; the caller's object is not changed.
     * Mapper exceptions are not translated.
     */
    @Override
    public Pagination<PwdErrorItem> findPage(Pagination<PwdErrorItem> page, PwdErrorItem pwdErrorItem) {
        PwdErrorItemExample example = new PwdErrorItemExample();
        Pagination<PwdErrorItem> pagen = new Pagination<PwdErrorItem>(count(pwdErrorItem),page.getPageSize());
        pagen.setCurrentPage(page.getCurrentPage());
        page = pagen;
        example.setPage(page);//分页属性
        example.setPwdErrorItem(pwdErrorItem);//条件
        List<PwdErrorItem> PwdErrorItems = pwdErrorItemMapper.selectPageByExample(example);
        page.setContent(PwdErrorItems);
        return page;
    }

    @Override
    public int count(PwdErrorItem pwdErrorItem) {
        PwdErrorItemExample example = new PwdErrorItemExample();
        example.setPwdErrorItem(pwdErrorItem);//条件
        return pwdErrorItemMapper.countByExample(example);
    }


    /**
     * @Description: 添加新记录
     * @Param: [pwdErrorItem]
     * @return: void
     */
    @Override
    public void save(PwdErrorItem pwdErrorItem) {
        pwdErrorItemMapper.insert(pwdErrorItem);
    }
    @Override
    public void update(PwdErrorItem pwdErrorItem) {
        pwdErrorItemMapper.updateByPrimaryKey(pwdErrorItem);
    }


    /**
     * A null id skips the mapper call; in both cases null is returned, because the mapper's result
     * is not passed on.
     */
    @Override
    public Integer delete(Long id) {
        if (id !=null) {
            pwdErrorItemMapper.deleteByPrimaryKey(id);
        }
        return null;
    }

    @Override
    public PwdErrorItem findOne(Long id) {
        return  pwdErrorItemMapper.selectByPrimaryKey(id);
    }
}
