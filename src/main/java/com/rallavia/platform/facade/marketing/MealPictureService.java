/*
 * Declares primary-key CRUD and example queries for MealPicture without extending BaseService. It
 * also declares an insertOrUpdate that takes a single record and returns an int, just as the
 * separate insert and update methods do.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealPicture;
import com.rallavia.platform.domain.marketing.entity.MealPictureExample;

import java.util.List;

public interface MealPictureService {

	int deleteByPrimaryKey(Long id);

	int insert(MealPicture record);

	int insertSelective(MealPicture record);

	List<MealPicture> selectByExample(MealPictureExample example);

	MealPicture selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(MealPicture record);

	int updateByPrimaryKey(MealPicture record);

	int insertOrUpdate(MealPicture record);
}
