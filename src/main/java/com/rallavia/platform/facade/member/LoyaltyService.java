/*
 * Works with two record types. Level has save, find, update, delete by one id or by an id array,
 * and a paged lookup. LoyaltySetting has a filtered list lookup and updates from a list or from a
 * LoyaltySettingWrap. A store lookup returns a LoyaltyCycle.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.member.LoyaltySettingWrap;
import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;

import java.util.List;

/**
 * 门店的忠诚度设定与周期（查询按忠诚度设定，故不继承 BaseService）
 */
public interface LoyaltyService {

	Level save(Level level);

	void delete(Long id);

	void delete(Long[] ids);

	void update(Level level);

	Level find(Long id);

	List<Level> find(Long[] ids);

	List<LoyaltySetting> findByKey(LoyaltySetting level);

	/**
	 * update is overloaded on Level, List<LoyaltySetting> and LoyaltySettingWrap, so the static
	 * type of the argument picks which update runs.
	 */
	void update(List<LoyaltySetting> loyaltySettings);

	Pagination<Level> findPageByKey(Pagination<Level> pagination, Level level);

	void update(LoyaltySettingWrap loyaltySettingWrap);

	LoyaltyCycle findByStoreId(Long storeId);
}
