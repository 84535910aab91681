/*
 * Wraps CommodityItemMapper for commodity items and holds the two status jobs that
 * CommodityTaskJob calls through CommodityItemService. Each job builds a probe item carrying only
 * a status and loads every item in that status. It then advances the items whose time has passed:
 * preparing to online at the online time, and online to offline at the offline time.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.store.mapper.CommodityItemMapper;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.facade.store.CommodityItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityItem")
@Service("commodityItemService")
public class CommodityItemServiceImpl implements CommodityItemService {

	@Autowired
	private CommodityItemMapper commodityItemMapper;

	public int deleteByPrimaryKey(Long id) {
		return commodityItemMapper.deleteByPrimaryKey(id);
	}

	public long insert(CommodityItem record) {
		return commodityItemMapper.insert(record);
	}

	public CommodityItem selectByPrimaryKey(Long id) {
		return commodityItemMapper.selectByPrimaryKey(id);
	}

	public int insertBatch(List<CommodityItem> records) {
		return commodityItemMapper.insertBatch(records);
	}

	public List<CommodityItem> selectItemBycommodityId(Long commodityId) {
		return commodityItemMapper.selectItemBycommodityId(commodityId);
	}

	public int updateByPrimaryKeySelective(CommodityItem record) {
		return commodityItemMapper.updateByPrimaryKeySelective(record);
	}

	public int updateByPrimaryKey(CommodityItem record) {
		return commodityItemMapper.updateByPrimaryKey(record);
	}

	@Override
	public void updateStartStatusJob() {
		// The probe carries only statusId, which is the one filter given to
		// selectItemByCommodityItem.
		CommodityItem item = new CommodityItem();
		item.setStatusId(CommodityStatus.COMMODITY_PREPARING.getId());
		List<CommodityItem> itemList = commodityItemMapper.selectItemByCommodityItem(item);
		for (CommodityItem im:itemList) {
			// Items whose online time has passed go online and are written back whole by
			// updateByPrimaryKey. The others wait for a later run.
			if(DateUtil.isBeforeNow(im.getOnlineTime())){
				im.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
				im.setStatusName(CommodityStatus.COMMODITY_ONLINE.getName());
				commodityItemMapper.updateByPrimaryKey(im);
			}
		}
	}

	@Override
	public void updateEndStatusJob() {
		CommodityItem item = new CommodityItem();
		item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
		List<CommodityItem> itemList = commodityItemMapper.selectItemByCommodityItem(item);
		for (CommodityItem im:itemList) {
			// Follows the same pattern with the offline time: online items past it become offline.
			if(DateUtil.isBeforeNow(im.getOfflineTime())){
				im.setStatusId(CommodityStatus.COMMODITY_OFFLINE.getId());
				im.setStatusName(CommodityStatus.COMMODITY_OFFLINE.getName());
				commodityItemMapper.updateByPrimaryKey(im);
			}
		}
	}
}
