/*
 * Manages the links between menu categories and dishes through the dishesMenuDishesService bean,
 * which is also marked as the HessianService "dishesMenuDishes". Reads, inserts and paging pass
 * straight to DishesMenuDishesMapper. Deletion does not remove rows; it overwrites fields with a
 * DELETE status. The wrap-based save first inserts a new category through
 * DishesMenuCategoryMapper, then parses the wrap's comma-separated "id:name" dish string into link
 * rows under that category's id.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesMenuCategoryMapper;
import com.rallavia.platform.dal.store.mapper.DishesMenuDishesMapper;
import com.rallavia.platform.domain.store.DishesMenuCategoryStatus;
import com.rallavia.platform.domain.store.DishesMenuDishesStatus;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;
import com.rallavia.platform.domain.store.wrap.DishesMenuCategoryWrap;
import com.rallavia.platform.facade.store.DishesMenuDishesService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("dishesMenuDishes")
@Service("dishesMenuDishesService")
public class DishesMenuDishesServiceImpl implements DishesMenuDishesService {

    @Autowired
    DishesMenuCategoryMapper dishesMenuCategoryMapper;

    @Autowired
    DishesMenuDishesMapper dishesMenuDishesMapper;

    private Logger logger = LoggerFactory.getLogger(DishesMenuDishesServiceImpl.class);

    /**
     * Inserts and returns the same instance without setting the create time or any other field.
     */
    public DishesMenuDishes save(DishesMenuDishes dishesMenuDishes) {
        dishesMenuDishesMapper.insert(dishesMenuDishes);
        return dishesMenuDishes;
    }

    /**
     * Does not remove the row. It writes the DELETE status id into dishesId and the status name
     * into dishes through a selective update, so every other column stays as it was and find(id)
     * still returns the row.
     */
    public void delete(Long id) {
        DishesMenuDishes dishesMenuDishes = new DishesMenuDishes();
        dishesMenuDishes.setId(id);
        dishesMenuDishes.setDishesId(new Long(DishesMenuDishesStatus.DELETE.getId()));
        dishesMenuDishes.setDishes(DishesMenuDishesStatus.DELETE.getName());
        dishesMenuDishesMapper.updateByPrimaryKeySelective(dishesMenuDishes);
    }

    /**
     * Marks each id the same way as delete(Long), with one selective update per id. An empty array
     * does nothing.
     */
    public void delete(Long[] ids) {
        for (int i = 0; i < ids.length; i++) {
            DishesMenuDishes dishesMenuDishes = new DishesMenuDishes();
            dishesMenuDishes.setId(ids[i]);
            dishesMenuDishes.setDishesId(new Long(DishesMenuDishesStatus.DELETE.getId()));
            dishesMenuDishes.setDishes(DishesMenuDishesStatus.DELETE.getName());
            dishesMenuDishesMapper.updateByPrimaryKeySelective(dishesMenuDishes);
        }
    }

    /**
     * The selective update writes only the non-null fields of the argument.
     */
    public void update(DishesMenuDishes dishesMenuDishes) {
        dishesMenuDishesMapper.updateByPrimaryKeySelective(dishesMenuDishes);
    }

    public DishesMenuDishes find(Long id) {
        return dishesMenuDishesMapper.selectByPrimaryKey(id);
    }

    public List<DishesMenuDishes> find(Long[] ids) {
        return dishesMenuDishesMapper.select(ids);
    }

    public List<DishesMenuDishes> findByKey(DishesMenuDishes dishesMenuDishes) {
        return dishesMenuDishesMapper.selectByKey(dishesMenuDishes);
    }

    /**
     * Counts first to size a new page, copies the caller's current page number into it, and passes
     * that page to the select. The new page is returned, not the argument.
     */
    public Pagination<DishesMenuDishes> findPageByKey(Pagination<DishesMenuDishes> pagination, DishesMenuDishes dishesMenuDishes) {
        Pagination<DishesMenuDishes> page = new Pagination<DishesMenuDishes>(dishesMenuDishesMapper.countByKey(dishesMenuDishes));
        page.setCurrentPage(pagination.getCurrentPage());
        page.setContent(dishesMenuDishesMapper.selectPageByKey(page, dishesMenuDishes));
        return page;
    }

    /**
     * 保存带有菜式的类别信息
     * @param dishesMenuCategoryWrap
     */
    public void save(DishesMenuCategoryWrap dishesMenuCategoryWrap) {
        logger.debug("save..time..{}", new Date());
        // Create time and NORMAL status are always overwritten, whatever the caller put in the
        // category.
        dishesMenuCategoryWrap.getDishesMenuCategory().setCreateTime(new Date());
        dishesMenuCategoryWrap.getDishesMenuCategory().setStatusId(DishesMenuCategoryStatus.NORMAL.getId());
        dishesMenuCategoryWrap.getDishesMenuCategory().setStatus(DishesMenuCategoryStatus.NORMAL.getName());
        // The category has to be inserted before the links, because each link reads the category
        // id from this same object afterwards. The links therefore depend on the insert having set
        // that id.
        dishesMenuCategoryMapper.insert(dishesMenuCategoryWrap.getDishesMenuCategory());

        // A null dish string throws NullPointerException here, after the category row has already
        // been inserted.
        String[] dishesItems = dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().split(",");
        // A single item such as "3:Tea" has length 5 and also takes the loop. The else branch only
        // receives strings of length 0 or 1, which contain no ":", so no link is inserted for them
        // and the category is saved without dishes.
        if (dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().length() > 1) {
            for (int i = 0; i < dishesItems.length; i++) {
                DishesMenuDishes dishesMenuDishes = new DishesMenuDishes();
                // Each item splits on ":" into id and name. For "3:Tea,5:Rice" this inserts links
                // (3, "Tea") and (5, "Rice"), each with its own create time.
                dishesMenuDishes.setDishesId(new Long(dishesItems[i].split(":")[0]));
                dishesMenuDishes.setDishes(dishesItems[i].split(":")[1]);
                dishesMenuDishes.setDishesMenuCategoryId(dishesMenuCategoryWrap.getDishesMenuCategory().getId());
                dishesMenuDishes.setCreateTime(new Date());
                dishesMenuDishesMapper.insert(dishesMenuDishes);
            }
        } else if (dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().contains(":")) {
            DishesMenuDishes dishesMenuDishes = new DishesMenuDishes();
            dishesMenuDishes.setCreateTime(new Date());
            dishesMenuDishes.setDishesId(new Long(dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().split(":")[0]));
            dishesMenuDishes.setDishes(dishesMenuCategoryWrap.getDishesMenuCategory().getDishess().split(":")[1]);
            dishesMenuDishes.setDishesMenuCategoryId(dishesMenuCategoryWrap.getDishesMenuCategory().getId());
            dishesMenuDishesMapper.insert(dishesMenuDishes);
        }
    }
}
