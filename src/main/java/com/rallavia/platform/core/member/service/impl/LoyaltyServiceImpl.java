/*
 * Upserts LoyaltySetting rows through LoyaltySettingMapper and a store's LoyaltyCycle row through
 * LoyaltyCycleMapper. Each setting is first looked up by key using itself as the filter; a match
 * supplies the id for a selective update, otherwise the setting is inserted. The wrapper-based
 * update runs this over its settings and then upserts the cycle keyed by its store id.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.LoyaltyCycleMapper;
import com.rallavia.platform.dal.member.mapper.LoyaltySettingMapper;
import com.rallavia.platform.domain.member.LoyaltySettingWrap;
import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;
import com.rallavia.platform.facade.member.LoyaltyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("loyalty")
@Service("loyaltyService")
public class LoyaltyServiceImpl  implements LoyaltyService {
	@Autowired
	LoyaltyCycleMapper loyaltyCycleMapper;
	
	@Autowired
	LoyaltySettingMapper loyaltySettingMapper;
	
	public Level save(Level level) {
		return null;
	}

	public void delete(Long id) {
		
	}

	public void delete(Long[] ids) {
		
	}

	public void update(Level level) {
		
	}

	public Level find(Long id) {
		return null;
	}

	public List<Level> find(Long[] ids) {
		return null;
	}

	public List<LoyaltySetting> findByKey(LoyaltySetting level) {
		return loyaltySettingMapper.selectByKey(level);
	}

	public void update(List<LoyaltySetting> loyaltySettings) {
		for(LoyaltySetting levelSetting: loyaltySettings){
			List<LoyaltySetting> settings = loyaltySettingMapper.selectByKey(levelSetting);
			// When several rows match the key, only the first one's id is used, so just that row
			// is updated; an empty input list does nothing.
			if(settings.size()>0){
				levelSetting.setId(settings.get(0).getId());
				loyaltySettingMapper.updateByPrimaryKeySelective(levelSetting);
			}else{
				loyaltySettingMapper.insertSelective(levelSetting);
			}
		}
	}

	public Pagination<Level> findPageByKey(Pagination<Level> pagination, Level level) {
		return null;
	}

	public void update(LoyaltySettingWrap loyaltySettingWrap) {
		
		// Same upsert as the list-based update, applied to the wrapper's settings.
		for(LoyaltySetting levelSetting: loyaltySettingWrap.getLoyaltySettings()){
			List<LoyaltySetting> settings = loyaltySettingMapper.selectByKey(levelSetting);
			if(settings.size()>0){
				levelSetting.setId(settings.get(0).getId());
				loyaltySettingMapper.updateByPrimaryKeySelective(levelSetting);
			}else{
				loyaltySettingMapper.insertSelective(levelSetting);
			}
		}
		// Runs after all settings are written; a null result means the store has no cycle yet,
		// otherwise the existing id is copied onto the incoming cycle so the update targets that
		// row.
		LoyaltyCycle loyaltyCycle = loyaltyCycleMapper.selectByStoreId(loyaltySettingWrap.getLoyaltyCycle().getStoreId());
		if(loyaltyCycle ==null){
			loyaltyCycleMapper.insert(loyaltySettingWrap.getLoyaltyCycle());
		}else{
			loyaltySettingWrap.getLoyaltyCycle().setId(loyaltyCycle.getId());
			loyaltyCycleMapper.updateByPrimaryKeySelective(loyaltySettingWrap.getLoyaltyCycle());
		}
	}

	/**
	 * Yields null when the store has no cycle, which the null check in the wrapper-based update
	 * expects.
	 */
	public LoyaltyCycle findByStoreId(Long storeId) {
		return loyaltyCycleMapper.selectByStoreId(storeId);
	}
}
