/*
 * Declares generic create, read, update and delete for one entity type T: save returns a model,
 * and lookups go by id, by id array, by an example model, or by page.
 */
package com.rallavia.platform.facade;

import com.rallavia.platform.common.page.Pagination;

import java.util.List;

/**
 * 各服务共有的增删改查。
 */
public interface BaseService<T> {

	T save(T model);

	void delete(Long id);

	void delete(Long[] ids);

	void update(T model);

	T find(Long id);

	List<T> find(Long[] ids);

	List<T> findByKey(T model);

	Pagination<T> findPageByKey(Pagination<T> page, T model);
}
