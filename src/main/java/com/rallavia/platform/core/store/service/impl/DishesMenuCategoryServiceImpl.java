/*
 * Exposes menu categories through the dishesMenuCategoryService bean, which is also marked as the
 * HessianService "dishesMenuCategory". Each call becomes an operation on DishesMenuCategoryMapper,
 * and DishesMenuDishesMapper handles the dish links that belong to a category through its id.
 * Plain CRUD and key lookups pass straight to the mapper. The wrap-based read pairs each category
 * of a menu with its dish links. The wrap-based update rewrites a category and replaces its links
 * from a comma-separated "id:name" string.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesMenuCategoryMapper;
import com.rallavia.platform.dal.store.mapper.DishesMenuDishesMapper;
import com.rallavia.platform.domain.store.entity.DishesMenuCategory;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;
import com.rallavia.platform.domain.store.wrap.DishesMenuCategoryWrap;
import com.rallavia.platform.facade.store.DishesMenuCategoryService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("dishesMenuCategory")
@Service("dishesMenuCategoryService")
public class DishesMenuCategoryServiceImpl implements DishesMenuCategoryService {

    @Autowired
    DishesMenuCategoryMapper dishesMenuCategoryMapper;

    @Autowired
    DishesMenuDishesMapper dishesMenuDishesMapper;

    private Logger logger = LoggerFactory.getLogger(DishesMenuCategoryServiceImpl.class);

    /**
     * Inserts and returns the same instance, so any field the insert fills in reaches the caller.
     * Any failure is logged and rethrown as MapperException.
     */
    public DishesMenuCategory save(DishesMenuCategory dishesMenuCategory) {
        try {
            dishesMenuCategoryMapper.insert(dishesMenuCategory);
            return dishesMenuCategory;
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void delete(Long id) {
        dishesMenuCategoryMapper.deleteByPrimaryKey(id);
    }

    /**
     * Makes one delete call per id, in array order, so an empty array does nothing.
     */
    public void delete(Long[] ids) {
        for (int i = 0; i < ids.length; i++) {
            dishesMenuCategoryMapper.deleteByPrimaryKey(ids[i]);
        }
    }

    public void update(DishesMenuCategory dishesMenuCategory) {
        dishesMenuCategoryMapper.updateByPrimaryKey(dishesMenuCategory);
    }

    public DishesMenuCategory find(Long id) {
        return dishesMenuCategoryMapper.selectByPrimaryKey(id);
    }

    /**
     * Mapper failures are logged and rethrown as MapperException, so the empty list created first
     * is only replaced on success.
     */
    public List<DishesMenuCategory> find(Long[] ids) {
        List<DishesMenuCategory> dishesMenuCategories = new ArrayList<DishesMenuCategory>();
        try {
            dishesMenuCategories = dishesMenuCategoryMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }

        return dishesMenuCategories;
    }

    public List<DishesMenuCategory> findByKey(DishesMenuCategory dishesMenuCategory) {
        return dishesMenuCategoryMapper.selectByKey(dishesMenuCategory);
    }

    /**
     * Counts the matching rows first to build a fresh page, then copies only the current page
     * number from the caller's pagination. That page is passed into the select, so the page number
     * has to be set before the query runs. The new page is returned, not the argument.
     */
    public Pagination<DishesMenuCategory> findPageByKey(Pagination<DishesMenuCategory> pagination, DishesMenuCategory dishesMenuCategory) {
        Pagination<DishesMenuCategory> page = new Pagination<DishesMenuCategory>(dishesMenuCategoryMapper.countByKey(dishesMenuCategory));
        page.setCurrentPage(pagination.getCurrentPage());
        page.setContent(dishesMenuCategoryMapper.selectPageByKey(page, dishesMenuCategory));
        return page;
    }

    /**
     * Only the dishesMenuId of the wrap's category acts as a filter. Each category found triggers
     * one more query for its links, so a menu with 4 categories costs 5 queries. A category with
     * no links never has setDishesMenuDishes called on its wrap.
     */
    public List<DishesMenuCategoryWrap> findPageByKey(DishesMenuCategoryWrap dishesMenuCategoryWrap) {
        List<DishesMenuCategoryWrap> dishesMenuCategoryWraps = new ArrayList<DishesMenuCategoryWrap>();
        List<DishesMenuCategory> dishesMenuCategories = dishesMenuCategoryMapper.selectByDishesMenuId(dishesMenuCategoryWrap.getDishesMenuCategory().getDishesMenuId());
        if (!dishesMenuCategories.isEmpty()) {
            logger.debug("dishesMenuCategories..id..{}", dishesMenuCategories.get(0).getId());
        }
        for (int i = 0; i < dishesMenuCategories.size(); i++) {
            DishesMenuCategoryWrap wrapItem = new DishesMenuCategoryWrap();
            DishesMenuCategory dishesMenuCategory = new DishesMenuCategory();
            dishesMenuCategory = dishesMenuCategories.get(i);
            wrapItem.setDishesMenuCategory(dishesMenuCategory);
            List<DishesMenuDishes> dishesMenuDishes = dishesMenuDishesMapper.selectByDishesMenuCategoryId(dishesMenuCategories.get(i).getId());
            for (int j = 0; j < dishesMenuDishes.size(); j++) {
                wrapItem.setDishesMenuDishes(dishesMenuDishes);
            }
            dishesMenuCategoryWraps.add(wrapItem);
        }
        return dishesMenuCategoryWraps;
    }

    /**
     * 更新菜式类别信息及菜式信息
     * @param dishesMenuCategoryWrap
     */
    public void update(DishesMenuCategoryWrap dishesMenuCategoryWrap) {
        // Writes only the non-null fields of the category before its links are touched.
        dishesMenuCategoryMapper.updateByPrimaryKeySelective(dishesMenuCategoryWrap.getDishesMenuCategory());
        // The dish string is read as "id:name" items joined by commas. For example, "3:Tea,5:Rice"
        // splits into "3:Tea" and "5:Rice". A null string throws NullPointerException here.
        String[] dishesItems = dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().split(",");
        // An empty string splits into one empty item, so this check leaves the existing links
        // unchanged when no dishes are sent.
        if (dishesItems.length > 0 && !dishesItems[0].isEmpty()) {
            // All links of the category are removed before reinserting, so afterwards they match
            // the listed items exactly.
            dishesMenuDishesMapper.deleteByByDishesMenuCategoryId(dishesMenuCategoryWrap.getDishesMenuCategory().getId());
            for (int i = 0; i < dishesItems.length; i++) {
                DishesMenuDishes dishesMenuDishes = new DishesMenuDishes();
                // "3:Tea" gives dish id 3 and name "Tea". An item without ":" throws
                // ArrayIndexOutOfBoundsException, and a non-numeric id throws
                // NumberFormatException. Either one is raised after the delete, while earlier
                // items are already inserted.
                dishesMenuDishes.setDishesId(new Long(dishesItems[i].split(":")[0]));
                dishesMenuDishes.setDishes(dishesItems[i].split(":")[1]);
                dishesMenuDishes.setDishesMenuCategoryId(dishesMenuCategoryWrap.getDishesMenuCategory().getId());
                dishesMenuDishes.setCreateTime(new Date());
                dishesMenuDishesMapper.insert(dishesMenuDishes);
            }
        }
    }
}
