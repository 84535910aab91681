/*
 * Exposes meal picture records through MealPictureMapper, mostly as one-line pass-throughs that
 * return the mapper's row counts. insertOrUpdate searches by meal id and either inserts the record
 * or overwrites the picture fields of the first match.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.MealPictureMapper;
import com.rallavia.platform.domain.marketing.entity.MealPicture;
import com.rallavia.platform.domain.marketing.entity.MealPictureExample;
import com.rallavia.platform.facade.marketing.MealPictureService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealPicture")
@Service("mealPictureService")
public class MealPictureServiceImpl implements MealPictureService {

	@Autowired
	private MealPictureMapper mapper;
	
	@Override
	public int deleteByPrimaryKey(Long id) {
		return mapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(MealPicture record) {
		return mapper.insert(record);
	}

	@Override
	public int insertSelective(MealPicture record) {
		return mapper.insertSelective(record);
	}

	@Override
	public List<MealPicture> selectByExample(MealPictureExample example) {
		return mapper.selectByExample(example);
	}

	@Override
	public MealPicture selectByPrimaryKey(Long id) {
		return mapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKeySelective(MealPicture record) {
		return mapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public int updateByPrimaryKey(MealPicture record) {
		return mapper.updateByPrimaryKey(record);
	}

	@Override
	public int insertOrUpdate(MealPicture record) {
		MealPictureExample ex = new MealPictureExample();
		ex.createCriteria().andMealIdEqualTo(record.getMealId());
		List<MealPicture> picList = this.selectByExample(ex);
		if(picList==null||picList.isEmpty()){
			mapper.insert(record);
		}else{
			MealPicture p = picList.get(0);
			p.setPicture(record.getPicture());
			p.setPictureId(record.getPictureId());
			mapper.updateByPrimaryKey(p);
		}
		return 0;
	}
}
