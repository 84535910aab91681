/*
 * Extends BaseService for DishesPicture with a list lookup and a void delete, both keyed by an
 * example DishesPicture.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.DishesPicture;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DishesPictureService extends BaseService<DishesPicture> {

	List<DishesPicture> selectByKey(DishesPicture dishesPicture);

	void deleteByKey(DishesPicture dishesPicture);
}
