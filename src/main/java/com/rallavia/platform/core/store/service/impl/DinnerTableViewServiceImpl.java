/*
 * Reads dinner-table view rows from DinnerTableViewMapper by example, returning them either
 * exactly as the mapper gives them or with repeated ids removed.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.BookingTableSettingMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableViewMapper;
import com.rallavia.platform.domain.store.view.DinnerTableView;
import com.rallavia.platform.domain.store.view.DinnerTableViewExample;
import com.rallavia.platform.facade.store.DinnerTableViewService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "dinnerTableView")
@Service(value = "dinnerTableViewService")
public class DinnerTableViewServiceImpl implements DinnerTableViewService {
    @Autowired
    private BookingTableSettingMapper bookingTableSettingMapper;


    @Autowired
    private DinnerTableViewMapper dinnerTableViewMapper;


    private Logger logger = LoggerFactory.getLogger(getClass());


    @Override
    public List<DinnerTableView> selectByExample(DinnerTableViewExample example) {
        return dinnerTableViewMapper.selectByExample(example);
    }

    @Override
    public List<DinnerTableView> selectByPage(DinnerTableViewExample example) {
        // Keeps the first row for each id, in the order the mapper returns them, and drops later
        // ones: ids 3, 5, 3, 8 give 3, 5, 8. A null id is kept once, since HashSet can hold null.
        List<DinnerTableView> viewList =  dinnerTableViewMapper.selectByExample(example);
        List<DinnerTableView> filterRepeat = new ArrayList<>();
        Set<Long> filterSet = new HashSet<>();

        for (DinnerTableView view:viewList) {
            if (!filterSet.contains(view.getId())) {
                filterRepeat.add(view);
                filterSet.add(view.getId());
            }
        }
        return filterRepeat;
    }

}
