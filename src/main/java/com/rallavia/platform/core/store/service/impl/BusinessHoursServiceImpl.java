/*
 * Stores and reads business-hour rows through BusinessHoursMapper, offered both as a Spring bean
 * and as a Hessian service. Most methods wrap mapper exceptions in MapperException, usually after
 * logging them, so callers mostly see one exception type. findByStoreId merges a store's rows into
 * one record that runs from the first row's start time to the last row's end time.
 * findBusinessHourssByStoreId returns the same rows without merging them.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.store.mapper.BusinessHoursMapper;
import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.facade.store.BusinessHoursService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("businessHours")
@Service("businessHoursService")
public class BusinessHoursServiceImpl implements BusinessHoursService {

    @Autowired
    private BusinessHoursMapper BusinessHoursMapper;

    private Logger logger = LoggerFactory.getLogger(BusinessHoursServiceImpl.class);

    /**
     * Returns the same object that was passed in, after the insert. Unlike the other writes, a
     * failure here is wrapped without being logged.
     */
    public BusinessHours save(BusinessHours BusinessHours) {
        try{
            BusinessHoursMapper.insert(BusinessHours);
            return BusinessHours;
        }catch(Exception e){
            throw new MapperException(e);
        }
    }

    public void delete(Long id) {
        try{
            BusinessHoursMapper.deleteByPrimaryKey(id);
        }catch(Exception e){
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Removes every row whose id is in the array with a single mapper call, and any failure
     * surfaces as one MapperException.
     */
    public void delete(Long[] ids){
        try{
            BusinessHoursMapper.delete(ids);
        }catch(Exception e){
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    public void update(BusinessHours BusinessHours) {
        try{
            BusinessHoursMapper.updateByPrimaryKeySelective(BusinessHours);
        }catch(Exception e){
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    public BusinessHours find(Long id) {
        try{
            return BusinessHoursMapper.selectByPrimaryKey(id);
        }catch(Exception e){
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<BusinessHours> find(Long[] ids) {
        List<BusinessHours> BusinessHoursList = new ArrayList();
        try{
            return BusinessHoursMapper.select(ids);
        }catch(Exception e){
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    public List<BusinessHours> findByKey(BusinessHours BusinessHours) {
        List<BusinessHours> BusinessHoursList = new ArrayList();
        try{
            return BusinessHoursMapper.selectByKey(BusinessHours);
        }catch(Exception e){
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * The count runs first so that the new Pagination can be sized from the total. Only the
     * current page number is taken from the caller's pagination, and the newly filled object is
     * returned rather than the argument.
     */
    public Pagination<BusinessHours> findPageByKey(Pagination<BusinessHours> pagination, BusinessHours BusinessHours) {
        int rows = BusinessHoursMapper.countByKey(BusinessHours);
        Pagination<BusinessHours> page = new Pagination<BusinessHours>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        try{
            List<BusinessHours> accountRefundItem = BusinessHoursMapper.selectPageByKey(page, BusinessHours);
            page.setContent(accountRefundItem);
            return page;
        }catch(Exception e){
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

	/**
	 * Returns null when the store has no rows. For example, rows 09:00–12:00 and 14:00–18:00 give
	 * one record with startTime 09:00 from the first row and endTime 18:00 from the last. The
	 * result therefore depends on the order in which the mapper returns rows.
	 */
	@Override
	public BusinessHours findByStoreId(Long storId) {
		BusinessHours buinessHours = null;
		try {
			List<BusinessHours> buinessHoursList = BusinessHoursMapper.selectByStoreId(storId);
			if(buinessHoursList.size() > 0) {
				buinessHours = new BusinessHours();
				buinessHours.setStoreId(storId);
				buinessHours.setStartTime(buinessHoursList.get(0).getStartTime());
				// Both times are also stored as text formatted with the pattern HH-mm.
				buinessHours.setStartTimes(DateUtil.getTimeString(buinessHoursList.get(0).getStartTime(), "HH-mm"));
				buinessHours.setEndTime(buinessHoursList.get(buinessHoursList.size() - 1).getEndTime());
				buinessHours.setEndTimes(DateUtil.getTimeString(buinessHoursList.get(buinessHoursList.size() - 1).getEndTime(),"HH-mm"));
			}
		}catch (Exception e) {
			// Any error is logged and wrapped in MapperException, so null means the store has no rows.
			logger.error("findByStoreId..{}", e);
			throw new MapperException(e);
		}
		return buinessHours;
	}

    /**
     * Builds a probe with only storeId set and returns every matching row as is. Errors here reach
     * the caller unwrapped.
     */
    public List<BusinessHours> findBusinessHourssByStoreId(Long storId) {
        BusinessHours buinessHours = new BusinessHours();
        buinessHours.setStoreId(storId);
        List<BusinessHours> buinessHoursList = BusinessHoursMapper.selectByKey(buinessHours);
        return buinessHoursList;
    }
}
