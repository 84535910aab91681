/*
 * Manages menus through the dishesMenuService bean, which is also marked as the HessianService
 * "dishesMenu", using DishesMenuMapper. DishesMenuCategoryMapper is used only to list the
 * categories of a store's default menu. A menu's statusId marks it as NORMAL or DEFAULT.
 * setDefault moves the DEFAULT mark within one store, and findDefaultDishesMenu reads it back to
 * resolve the store's default categories.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesMenuCategoryMapper;
import com.rallavia.platform.dal.store.mapper.DishesMenuMapper;
import com.rallavia.platform.domain.store.DishesMenuStatus;
import com.rallavia.platform.domain.store.entity.DishesMenu;
import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.wrap.DishesCategoryWrap;
import com.rallavia.platform.facade.store.DishesMenuService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("dishesMenu")
@Service("dishesMenuService")
public class DishesMenuServiceImpl implements DishesMenuService {

    @Autowired
    DishesMenuCategoryMapper dishesMenuCategoryMapper;

    @Autowired
    DishesMenuMapper dishesMenuMapper;

    private Logger logger = LoggerFactory.getLogger(DishesMenuServiceImpl.class);

    /**
     * Status is always forced to NORMAL and the create time to now before inserting, so new menus
     * never start as DEFAULT. Any failure is logged and rethrown as MapperException.
     */
    public DishesMenu save(DishesMenu dishesMenu) {
        dishesMenu.setStatus(DishesMenuStatus.NORMAL.getName());
        dishesMenu.setStatusId(DishesMenuStatus.NORMAL.getId());
        dishesMenu.setCreateTime(new Date());
        try {
            dishesMenuMapper.insert(dishesMenu);
            return dishesMenu;
        } catch (Exception e) {
            logger.error("save..{}", e);
            throw new MapperException(e);
        }

    }

    public void delete(Long id) {
        dishesMenuMapper.deleteByPrimaryKey(id);
    }

    /**
     * Removes each id with its own delete call. An empty array does nothing.
     */
    public void delete(Long[] ids) {
        for (int i = 0; i < ids.length; i++) {
            dishesMenuMapper.deleteByPrimaryKey(ids[i]);
        }
    }

    public void update(DishesMenu dishesMenu) {
        dishesMenuMapper.updateByPrimaryKeySelective(dishesMenu);
    }

    /**
     * Mapper failures are logged and rethrown as MapperException.
     */
    public DishesMenu find(Long id) {
        try {
            return dishesMenuMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<DishesMenu> find(Long[] ids) {
        return dishesMenuMapper.select(ids);
    }

    public List<DishesMenu> findByKey(DishesMenu dishesMenu) {
        return dishesMenuMapper.selectByKey(dishesMenu);
    }

    /**
     * Counts first, builds a new page from the count, copies the caller's current page number, and
     * passes that page to the select. result is the same object as page.
     */
    public Pagination<DishesMenu> findPageByKey(Pagination<DishesMenu> pagination, DishesMenu dishesMenu) {
        int rows = dishesMenuMapper.countByKey(dishesMenu);
        Pagination<DishesMenu> page = new Pagination<DishesMenu>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<DishesMenu> result = page;

        try {
            List<DishesMenu> dishesMenus = dishesMenuMapper.selectPageByKey(result, dishesMenu);
            result.setContent(dishesMenus);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
        return result;
    }

    public List<DishesCategoryWrap> findDishesCategoryWrapByKey(DishesMenu dishesMenu) {
        return null;
    }

    /**
     * 参数访问主要实现查找该商铺的默认菜单项。
     * @param storeId
     * @return
     */
    public List<DishesMenuCategory> findDefaultDishesMenu(Long storeId) {
        // The store's default menu is found by storeId plus DEFAULT status, and the first match is
        // used. If the store has no default menu, an empty list is returned.
        DishesMenu dishesMenu = new DishesMenu();
        dishesMenu.setStoreId(storeId);
        dishesMenu.setStatusId(DishesMenuStatus.DEFAULT.getId());

        List<DishesMenu> list = dishesMenuMapper.selectByKey(dishesMenu);
        if (list.isEmpty()) {
            return new ArrayList<DishesMenuCategory>();
        }
        DishesMenuCategory dishesMenuCategory = new DishesMenuCategory();
        dishesMenuCategory.setDishesMenuId(list.get(0).getId());
        List<DishesMenuCategory> dishesMenuCategorys = dishesMenuCategoryMapper.selectByKey(dishesMenuCategory);
        return dishesMenuCategorys;
    }

    /**
     * Demotes every menu of the store that currently has DEFAULT status to NORMAL, then promotes
     * the given id. For example, if store 8 has menu 1 as default and setDefault(8, 2) is called,
     * menu 1 becomes NORMAL and menu 2 becomes DEFAULT. If id is already the default, it is
     * demoted and then promoted again.
     */
    public void setDefault(Long storeId, Long id) {
        DishesMenu dishesMenu = new DishesMenu();
        dishesMenu.setStoreId(storeId);
        dishesMenu.setStatusId(DishesMenuStatus.DEFAULT.getId());

        List<DishesMenu> list = dishesMenuMapper.selectByKey(dishesMenu);

        for (DishesMenu menu : list) {
            menu.setStatusId(DishesMenuStatus.NORMAL.getId());
            menu.setStatus(DishesMenuStatus.NORMAL.getName());
            // Each demotion writes only the status fields because the update is selective.
            dishesMenuMapper.updateByPrimaryKeySelective(menu);
        }

        DishesMenu defaultMenu = new DishesMenu();
        defaultMenu.setId(id);
        defaultMenu.setStoreId(storeId);
        defaultMenu.setStatusId(DishesMenuStatus.DEFAULT.getId());
        defaultMenu.setStatus(DishesMenuStatus.DEFAULT.getName());
        // storeId is written along with the status, so the promoted row ends up carrying this
        // store's id.
        dishesMenuMapper.updateByPrimaryKeySelective(defaultMenu);
    }

}
