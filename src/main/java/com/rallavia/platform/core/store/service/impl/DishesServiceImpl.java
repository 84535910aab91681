/*
 * Implements the dish service by passing plain create, read, update and delete calls straight to
 * the dish mapper. Two methods add logic of their own. One groups a keyed dish query into
 * per-category wrappers after sorting it. The other saves a dish and then writes one picture row
 * for each configured picture size. Paged queries count the matching rows first and then fetch the
 * current page with the same key.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesCategoryMapper;
import com.rallavia.platform.dal.store.mapper.DishesMapper;
import com.rallavia.platform.dal.store.mapper.DishesPictureMapper;
import com.rallavia.platform.domain.store.DishesPictureSize;
import com.rallavia.platform.domain.store.StoreServiceEnum;
import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.DishesCategory;
import com.rallavia.platform.domain.store.entity.DishesPicture;
import com.rallavia.platform.domain.store.wrap.DishesCategoryWrap;
import com.rallavia.platform.domain.store.wrap.DishesPictureWrap;
import com.rallavia.platform.facade.store.DishesService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 菜品服务实现
 */
@HessianService("dishes")
@Service("dishesService")
public class DishesServiceImpl implements DishesService{

	/**
	 * Used only by findCategoryByStoreId.
	 */
	@Autowired
	DishesCategoryMapper dishesCategoryMapper;
	
	/**
	 * Backs every dish read, write and count in this class, including the dish insert inside the
	 * picture save.
	 */
	@Autowired
	DishesMapper dishesMapper;
	
	/**
	 * Used only when a picture wrapper is saved, for one insert per picture size.
	 */
	@Autowired
	DishesPictureMapper dishesPictureMapper;
	
	/**
	 * Written to only by searchPageByKey when its page query fails.
	 */
	private Logger logger = LoggerFactory.getLogger(DishesServiceImpl.class);
	
	@Override
	public Dishes save(Dishes dishes) {
		// A dish with no price type is stored with the normal price type; a type already set is
		// kept.
		if(dishes.getCurrentPriceType() == null) {
			dishes.setCurrentPriceType(StoreServiceEnum.DISHES_CURRENT_PRICE_TYPE_NORMAL.getId());
		}
		// Creation time is always overwritten with the current time, whatever the caller sent.
		dishes.setCreateTime(new Date());
		dishesMapper.insert(dishes);
		// Returns the same instance that was handed to the mapper insert, so anything the insert
		// writes back on it is visible to the caller.
		return dishes;
	}

	@Override
	public void delete(Long id) {
		dishesMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		dishesMapper.delete(ids);
	}

	@Override
	public void update(Dishes dishes) {
		dishesMapper.updateByPrimaryKeySelective(dishes);
	}

	@Override
	public Dishes find(Long id) {
		return dishesMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<Dishes> find(Long[] ids) {
		return dishesMapper.select(ids);
	}

	@Override
	public List<Dishes> findByKey(Dishes dishes) {
		return dishesMapper.selectByKey(dishes);
	}

	@Override
	public Pagination<Dishes> findPageByKey(Pagination<Dishes> pagination, Dishes dishes) {
		// The total is counted with the same key as the page query. It runs outside the try, so a
		// failure here is not wrapped in MapperException.
		int rows = dishesMapper.countByKey(dishes);
		// The page is sized from the total rows and the requested page size; only the current page
		// is copied from the caller's object.
		Pagination<Dishes> page = new Pagination<Dishes>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<Dishes> bookings = dishesMapper.selectPageByKey(page, dishes);
			page.setContent(bookings);
			return page;
		} catch (Exception e) {
			// Any failure fetching the page is rethrown as MapperException wrapping the original
			// exception.
			throw new MapperException(e);
		}
	}

	@Override
	public List<DishesCategoryWrap> findDishesCategoryWrapByKey(Dishes dishes) {
		// Fetches all dishes matching the key, with no paging.
		List<Dishes> list = dishesMapper.selectByKey(dishes);
		// Sorting by category id puts each category's dishes next to each other, which the single
		// pass below needs because it starts a new group whenever the id changes.
		Collections.sort(list, new Comparator<Dishes>(){  
            public int compare(Dishes arg0, Dishes arg1) {  
                return arg0.getCategoryId().compareTo(arg1.getCategoryId());  
            }  
        });
		List<DishesCategoryWrap> dishesCategoryWraps = new ArrayList<DishesCategoryWrap>();
		DishesCategoryWrap dishesCategoryWrap = new DishesCategoryWrap();
		DishesCategory category = new DishesCategory();
		List<Dishes> dishess = new ArrayList<Dishes>();
		for(int i=0;i<list.size();i++) {
			Dishes dishesTemp = list.get(i);
			// The first dish opens the first group.
			if(i==0) {
				category.setId(dishesTemp.getCategoryId());
				category.setCategory(dishesTemp.getCategory());
				dishess.add(dishesTemp);
			} else {
				// Ids are compared by int value rather than comparing boxed objects with ==, which
				// would compare references.
				if(dishesTemp.getCategoryId().intValue() == category.getId().intValue()) {
					dishess.add(dishesTemp);
				} else {
					// A change of category closes the current group into a wrapper and starts new
					// objects, so no wrapper shares its list with the next. Example: sorted
					// category ids 1, 2, 2 give a wrapper for 1 with one dish and a wrapper for 2
					// with two dishes.
					dishesCategoryWrap.setDishesCategory(category);
					dishesCategoryWrap.setDishes(dishess);
					dishesCategoryWraps.add(dishesCategoryWrap);
					dishess = new ArrayList<Dishes>();
					category = new DishesCategory();
					dishesCategoryWrap = new DishesCategoryWrap();
					
					category.setId(dishesTemp.getCategoryId());
					category.setCategory(dishesTemp.getCategory());
					dishess.add(dishesTemp);
				}
			}
			// The last dish flushes the open group, since no later category change will. An empty
			// query result never enters the loop and yields an empty list.
			if(i==list.size()-1) {
				dishesCategoryWrap.setDishesCategory(category);
				dishesCategoryWrap.setDishes(dishess);
				dishesCategoryWraps.add(dishesCategoryWrap);
			}
		}
		return dishesCategoryWraps;
	}

	@Override
	public DishesPictureWrap save(DishesPictureWrap dishesPictureWrap) {
		Dishes dishes = dishesPictureWrap.getDishes();
		// The dish is inserted first, and its id is then read for every picture row.
		save(dishes);
		// The picture name is split on dots and only the first two pieces are used: for
		// "photo.jpg" the name is "photo" and the extension is "jpg".
		String fileName = dishesPictureWrap.getDishesPicture().getPicture().split("\\.")[0];
		String extension = dishesPictureWrap.getDishesPicture().getPicture().split("\\.")[1];
		// One picture row is written per entry of DishesPictureSize.list(), and every row shares
		// the source picture id.
		for(int i=0;i<DishesPictureSize.list().size();i++) {
			DishesPicture dishesPicture = new DishesPicture();
			int h = DishesPictureSize.list().get(i).getH();
			int w = DishesPictureSize.list().get(i).getW();
			// Each variant name carries height then width; for example, height 100 and width 200
			// give "photo_100_200.jpg".
			dishesPicture.setPicture(fileName+"_"+h+"_"+w+"."+extension);
			dishesPicture.setCreateTime(new Date());
			dishesPicture.setDishsId(dishes.getId());
			dishesPicture.setPictureId(dishesPictureWrap.getDishesPicture().getPictureId());
			// The size column holds only the width as text, and the size id links the row to its
			// size entry.
			dishesPicture.setSize(String.valueOf(DishesPictureSize.list().get(i).getW()));
			dishesPicture.setSizeId(DishesPictureSize.list().get(i).getId());
			dishesPictureMapper.insert(dishesPicture);
		}
		// Returns the input wrapper; only its dish was changed, by save.
		return dishesPictureWrap;
	}

    @Override
    public Pagination<Dishes> searchPageByKey(Pagination<Dishes> pagination, Dishes dishes) {
        // Counts with the same key as the search, though the page itself comes from the mapper's
        // searchPageByKey statement rather than from selectPageByKey.
        int rows = dishesMapper.countByKey(dishes);
        Pagination<Dishes> page = new Pagination<Dishes>(rows, pagination.getPageSize());
        page.setPageSize(pagination.getPageSize());
        page.setCurrentPage(pagination.getCurrentPage());
        try {
            List<Dishes> accountRefundItem = dishesMapper.searchPageByKey(page, dishes);
            page.setContent(accountRefundItem);
            return page;
        } catch (Exception e) {
            // Logs and then wraps the failure; the count step above is outside the try and is not
            // covered.
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public Integer countByKey(Dishes dishes) {
        return dishesMapper.countByKey(dishes);
    }

	@Override
	public List<DishesCategory> findCategoryByStoreId(Long storeId) {
		// Category rows come from the category mapper and are keyed by store id.
		return dishesCategoryMapper.selectByStoreId(storeId);
	}
	
}
