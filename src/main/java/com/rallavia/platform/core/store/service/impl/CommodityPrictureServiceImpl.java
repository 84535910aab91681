/*
 * Stores commodity pictures through CommodityPictureMapper. It adds insertOrUpdate, which either
 * keeps a commodity's picture in its first existing row or creates a new row. The other methods
 * pass straight through to the mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.CommodityPictureMapper;
import com.rallavia.platform.domain.store.entity.CommodityPicture;
import com.rallavia.platform.facade.store.CommodityPictureService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityPicture")
@Service("commodityPritureService")
public class CommodityPrictureServiceImpl implements CommodityPictureService {

	@Autowired
	private CommodityPictureMapper commodityPictureMapper;

	public int deleteByPrimaryKey(Long id) {
		return commodityPictureMapper.deleteByPrimaryKey(id);
	}

	public int insert(CommodityPicture record) {
		return commodityPictureMapper.insert(record);
	}

	public CommodityPicture selectByPrimaryKey(Long id) {
		return commodityPictureMapper.selectByPrimaryKey(id);
	}

	public List<CommodityPicture> selectByCommodityId(Long commodityId) {
		return commodityPictureMapper.selectByCommodityId(commodityId);
	}

	public int updateByPrimaryKey(CommodityPicture record) {
		return commodityPictureMapper.updateByPrimaryKey(record);
	}

	/**
	 * Inserts when the commodity has no picture yet; otherwise it updates the commodity's
	 * existing picture row. Always returns 0, whichever path ran.
	 */
	public int insertOrUpdate(CommodityPicture record) {
		// Whether a picture exists is judged by commodity id, not by the record's own id. A null
		// list is treated like an empty one.
		List<CommodityPicture> list = this.selectByCommodityId(record.getCommodityId());
		if (list == null||list.isEmpty()) {
			this.insert(record);
		} else {
			// Only the first row is changed, even if several exist. Its id and other fields are
			// kept, while picture and pictureId come from the record.
			CommodityPicture c = list.get(0);
			c.setPicture(record.getPicture());//设置图片
			c.setPictureId(record.getPictureId());//设置图片ID
			this.updateByPrimaryKey(c);
		}
		return 0;
	}
}
