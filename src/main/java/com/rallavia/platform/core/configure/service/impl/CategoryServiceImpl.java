/*
 * Read-only lookup of Category rows by parent id, delegated to the injected CategoryMapper.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.configure.mapper.CategoryMapper;
import com.rallavia.platform.domain.configure.CategoryEnum;
import com.rallavia.platform.domain.configure.entity.Category;
import com.rallavia.platform.facade.configure.CategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("category")
@Service("categoryService")
public class CategoryServiceImpl implements CategoryService{

	@Autowired
	private CategoryMapper  categoryMapper;
	
	@Override
	public List<Category> findByParentId(Long parentId) {
		return categoryMapper.selectByParentId(parentId);
	}

	/**
	 * Same query as findByParentId with the parent id fixed to the STORE entry of CategoryEnum, so
	 * callers need no id of their own.
	 */
	@Override
	public List<Category> findStoreCategory() {
		return categoryMapper.selectByParentId(CategoryEnum.STORE.getId());
	}

}
