/*
 * Manages commodity activity rows and keeps the type fields of the linked CommodityItem in step
 * with them. Creating activities first marks the item as specific or promotion according to the
 * activity type. Deleting a preparing activity resets the item to normal, and the end job does the
 * same reset once an activity expires. The two status jobs walk activities by status, moving
 * preparing ones past their start time to doing and doing ones past their end time to expired.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.store.mapper.CommodityActivityMapper;
import com.rallavia.platform.dal.store.mapper.CommodityItemMapper;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.CommodityActivity;
import com.rallavia.platform.domain.store.entity.CommodityActivityExample;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.facade.store.CommodityActivityService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityActivity")
@Service("commodityActivityService")
public class CommodityActivityServiceImpl implements CommodityActivityService {

	@Autowired
	private CommodityActivityMapper commodityActivityMapper;

	@Autowired
	private CommodityItemMapper commodityItemMapper;
	private Logger                    logger = LoggerFactory.getLogger(CommodityActivityServiceImpl.class);

	/**
	 * Only activities still in preparing may be deleted; any other status throws before anything
	 * changes. The item is reset to the normal type before the activity row is removed, and the
	 * mapper's delete count is returned.
	 */
	public int deleteByPrimaryKey(Long id) {
		CommodityActivity activity = commodityActivityMapper.selectByPrimaryKey(id);
		if(activity.getStatus() != CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId()){
			throw new RuntimeException("Don't delete this record,just support delete status is preparing");
		}
		CommodityItem item=commodityItemMapper.selectByPrimaryKey(activity.getItemId());
		if(item != null){
			item.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
			item.setTypeName(CommodityStatus.COMMODITY_TYPE_NORMAL.getName());
			// The full update writes back the whole item as it was loaded, with only the type
			// fields changed.
			commodityItemMapper.updateByPrimaryKey(item);
		}
		return commodityActivityMapper.deleteByPrimaryKey(id);
	}

	/**
	 * The item's type is updated before the insert. A missing item does not stop the activity row
	 * from being inserted.
	 */
	public int insert(CommodityActivity record) {
		updateCommodityItem(record.getItemId(), record.getType());
		return commodityActivityMapper.insert(record);
	}

	public int insertSelective(CommodityActivity record) {
		updateCommodityItem(record.getItemId(), record.getType());
		return commodityActivityMapper.insertSelective(record);
	}

	public List<CommodityActivity> selectByExample(CommodityActivityExample example) {
		return commodityActivityMapper.selectByExample(example);
	}

	public CommodityActivity selectByPrimaryKey(Long id) {
		return commodityActivityMapper.selectByPrimaryKey(id);
	}

	public int updateByPrimaryKeySelective(CommodityActivity record) {
		return commodityActivityMapper.updateByPrimaryKeySelective(record);

	}

	public int updateByPrimaryKey(CommodityActivity record) {
		return commodityActivityMapper.updateByPrimaryKey(record);
	}

	/**
	 * Each record's item is updated one at a time, and then the whole list is inserted in a single
	 * batch call. With an empty list no item is touched.
	 */
	public int insertBatch(List<CommodityActivity> records) {
		for (CommodityActivity acivity : records) {
			updateCommodityItem(acivity.getItemId(), acivity.getType());
		}
		return commodityActivityMapper.insertBatch(records);
	}

	/**
	 * 按照活动类型修改商品信息表的活动类型
	 */
	private void updateCommodityItem(Long itemId, int type){
		CommodityItem item = commodityItemMapper.selectByPrimaryKey(itemId);
		if(item != null){
			CommodityItem itemNew = new CommodityItem();
			itemNew.setId(item.getId());
			itemNew.setCreateTime(item.getCreateTime());
			if(type == CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId()){
				itemNew.setTypeId(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId());
				itemNew.setTypeName(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getName());
			}else if(type == CommodityStatus.COMMODITY_TYPE_PROMOTION.getId()){
				itemNew.setTypeId(CommodityStatus.COMMODITY_TYPE_PROMOTION.getId());
				itemNew.setTypeName(CommodityStatus.COMMODITY_TYPE_PROMOTION.getName());
			}
			commodityItemMapper.updateByPrimaryKeySelective(itemNew);
		}
	}

	/**
	 * 修改商品活动开始的状态，从准备到做中。
	 */
	@Override
	public void updateStartStatusJob() {
		CommodityActivityExample example = new CommodityActivityExample();
		example.createCriteria().andStatusEqualTo(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId());
		List<CommodityActivity> activityList = commodityActivityMapper.selectByExample(example);
		for(CommodityActivity activity : activityList){
			// Activities whose start time has passed become doing; the rest stay in preparing
			// until a later run.
			if(DateUtil.isBeforeNow(activity.getActiveStartTime())){
				activity.setStatusName(CommodityStatus.COMMODITY_ACTIVITY_DOING.getName());
				activity.setStatus(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
				commodityActivityMapper.updateByPrimaryKey(activity);
			}
		}
	}

	/**
	 * 修改商品活动结束的状态，从做中到已过期，并把商品类型改回普通。
	 */
	@Override
	public void updateEndStatusJob() {
		CommodityActivityExample example = new CommodityActivityExample();
		example.createCriteria().andStatusEqualTo(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId());
		List<CommodityActivity> activityList = commodityActivityMapper.selectByExample(example);
		for(CommodityActivity activity : activityList){
			// A fresh item is built for each activity, so only the id and the normal type fields
			// are set for the selective update.
			CommodityItem itemNew = new CommodityItem();
			if(DateUtil.isBeforeNow(activity.getActiveEndTime())){
				activity.setStatusName(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName());
				activity.setStatus(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId());
				commodityActivityMapper.updateByPrimaryKey(activity);

				// The item is read only for its id. If the item is missing, it is skipped and the
				// remaining activities in the loop are still processed.
				CommodityItem item = commodityItemMapper.selectByPrimaryKey(activity.getItemId());
				if(item != null){
					itemNew.setId(item.getId());
					itemNew.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
					itemNew.setTypeName(CommodityStatus.COMMODITY_TYPE_NORMAL.getName());
					commodityItemMapper.updateByPrimaryKeySelective(itemNew);
				}
			}
		}
	}


}
