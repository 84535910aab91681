/*
 * Stores meal-category rows that tie a meal id to a category. Most single-row calls pass to
 * MealCategoryMapper and wrap its failures as MapperException. findWrap builds grouped views in
 * two steps: one query returns rows grouped by category, then one more query per group loads all
 * rows sharing that category and meal id. As a result, n groups cost n + 1 queries.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MealCategoryMapper;
import com.rallavia.platform.domain.marketing.entity.MealCategory;
import com.rallavia.platform.domain.marketing.wrap.MealCategoryWrap;
import com.rallavia.platform.facade.marketing.MealCategoryService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealCategory")
@Service("mealCategoryService")
public class MealCategoryServiceImpl implements MealCategoryService {
	@Autowired
	private MealCategoryMapper mealCategoryMapper;

	private Logger logger = LoggerFactory.getLogger(MealCategoryServiceImpl.class);

	@Override
	public MealCategory save(MealCategory mealCategory) {
		try {
			// Failures are wrapped without logging, unlike in the other single-row methods.
			mealCategoryMapper.insert(mealCategory);
			return mealCategory;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			mealCategoryMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			mealCategoryMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(MealCategory mealCategory) {
		try {
			mealCategoryMapper.updateByPrimaryKeySelective(mealCategory);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public MealCategory find(Long id) {
		try {
			return mealCategoryMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MealCategory> find(Long[] ids) {
		List<MealCategory> Meals = new ArrayList<MealCategory>();
		try {
			return mealCategoryMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MealCategory> findByKey(MealCategory mealCategory) {
		List<MealCategory> Meals = new ArrayList<MealCategory>();
		try {
			return mealCategoryMapper.selectByKey(mealCategory);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<MealCategory> findPageByKey(Pagination<MealCategory> pagination, MealCategory mealCategory) {
		// The count runs outside the try, and only the current page is copied. The caller's page
		// size is not passed on, so the one-argument constructor's size applies.
		int rows = mealCategoryMapper.countByKey(mealCategory);
		Pagination<MealCategory> page = new Pagination<MealCategory>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<MealCategory> result = page;

		try {
			List<MealCategory> mealDishe = mealCategoryMapper.selectPageByKey(result, mealCategory);
			result.setContent(mealDishe);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void save(List<MealCategory> mealCategory) {

		// Rows are inserted one call at a time without wrapping. An empty list does nothing, and a
		// failing insert stops the loop after the earlier rows were already sent.
		for (int i = 0; i < mealCategory.size(); i++) {
			mealCategoryMapper.insert(mealCategory.get(i));
		}

	}

	@Override
	public List<MealCategoryWrap> findWrap(MealCategory mealCategory) {
		List<MealCategoryWrap> mealCategoryWraps = new ArrayList<MealCategoryWrap>();

		// The caller's probe filters this first query only.
		List<MealCategory> mealCategories = mealCategoryMapper.selectByKeyGroupByCategoryId(mealCategory);
		for (int i = 0; i < mealCategories.size(); i++) {
			MealCategoryWrap mealCategoryWrap = new MealCategoryWrap();
			MealCategory category = mealCategories.get(i);
			// A fresh probe carries just the category and meal id, so the detail list is not
			// narrowed by the other fields the caller set. For example, a group row for meal 7
			// loads every row with meal 7 and that category.
			MealCategory temp = new MealCategory();
			temp.setCategory(category.getCategory());
			temp.setMealId(category.getMealId());
			List<MealCategory> categories = mealCategoryMapper.selectByKey(temp);
			mealCategoryWrap.setMealCategories(categories);
			// Each wrap holds the group row from the first query plus its full detail list, in the
			// first query's order.
			mealCategoryWrap.setMealCategory(category);
			mealCategoryWraps.add(mealCategoryWrap);
		}
		return mealCategoryWraps;

	}

}
