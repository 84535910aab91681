/*
 * Declares two list lookups of DinnerTableView rows, both taking a DinnerTableViewExample;
 * selectByPage takes no separate page arguments.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.view.DinnerTableView;
import com.rallavia.platform.domain.store.view.DinnerTableViewExample;

import java.util.List;

public interface DinnerTableViewService {

	List<DinnerTableView> selectByExample(DinnerTableViewExample example);

	List<DinnerTableView> selectByPage(DinnerTableViewExample example);
}
