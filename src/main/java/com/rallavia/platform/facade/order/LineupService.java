/*
 * Declares operations around Lineup on top of BaseService: starting from a DinnerTable,
 * getLineupNumber and updateLineup, a people count, and moving, removing, founding and ending. It
 * also has save and update variants that carry OrderDishes lists. Several methods take a store id
 * and return DinnerTableType lists, an int state or a LineupSetting.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.DinnerTableType;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.LineupSetting;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface LineupService extends BaseService<Lineup> {

	/**
	 * Takes an Integer id alongside a Long store id, while the other ids in this interface are
	 * Long.
	 */
	List<Lineup> findByKey(Integer id, Long storeId);

	List<DinnerTableType> startLineup(DinnerTable dinnerTable);

	Lineup getLineupNumber(Lineup lineup);

	void updateLineup(Lineup lineup);

	int getLineupPeopleNumber(Lineup lineup);

	void moveLocationByKey(Lineup lineup);

	int checkLineupState(Long storeId);

	List<DinnerTableType> getDinnerTableLineup(Long storeId);

	Lineup findByUserId(Long userId);

	void save(Lineup lineup, List<OrderDishes> orderDishess);

	LineupSetting findLineupSettingByStoreId(Long storeId);

	void remove(Long id);

	void founding(Long id);

	void move(Long storeId, Long lineupId);

	void update(Long id, List<OrderDishes> orderDishess);

	void updateLineupOrderDishes(Lineup lineup);

	/**
	 * The only paged method in this interface; it pages by user id over a Pagination<Lineup>.
	 */
	Pagination<Lineup> findFinishedByUserId(Pagination<Lineup> pagination, Long userId);

	void end(Long storeId);
}
