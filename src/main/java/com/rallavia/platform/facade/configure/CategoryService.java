/*
 * Reads categories by parent id or as the store category list; it declares no writes.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Category;

import java.util.List;

public interface CategoryService {

	List<Category> findByParentId(Long parentId);

	List<Category> findStoreCategory();
}
