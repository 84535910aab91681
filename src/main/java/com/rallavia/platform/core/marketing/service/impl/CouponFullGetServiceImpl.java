/*
 * Exposes full-get coupon records as a Spring bean and a Hessian remote service, and passes each
 * operation to CouponFullGetMapper. Any exception from the mapper is rethrown wrapped in
 * MapperException, so callers see one exception type for data-access failures. Every method except
 * save also logs the error first. findPageByKey adds a count step, so the returned page carries a
 * total that matches the same filter as its content.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.CouponFullGetMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.entity.CouponFullGet;
import com.rallavia.platform.facade.marketing.CouponFullGetService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService ("couponFullGet")
@Service ("couponFullGetService")
public class CouponFullGetServiceImpl implements CouponFullGetService {

    @Autowired
    private CouponFullGetMapper couponFullGetMapper;

    @Autowired
    private MarketingTimeMapper marketingTimeMapper;

    private Logger logger = LoggerFactory.getLogger(CouponFullGetServiceImpl.class);

    // Inserts the entity and returns the same instance it was given, carrying whatever the
    // mapper's insert set on it; a failure is wrapped without being logged, unlike the other
    // methods here.
    @Override
    public CouponFullGet save(CouponFullGet couponFullGet){
    	try{
            couponFullGetMapper.insert(couponFullGet);
            return couponFullGet;
        }catch(Exception e){
            throw new MapperException(e);
        }
    }
    @Override
    public void delete(Long id){
         try{
            couponFullGetMapper.deleteByPrimaryKey(id);
        }catch(Exception e){
                logger.error("delete..{}",e);
                throw new MapperException(e);
        }
    }
    // Deletes all rows whose primary keys are in the array in one mapper call; how the mapper
    // treats an empty array is decided in its SQL.
    public void delete(Long[] ids){
        try{
            couponFullGetMapper.delete(ids);
        }catch(Exception e){
                logger.error("delete..{}",e);
                throw new MapperException(e);
        }
    }
    // Uses the selective variant of the mapper's primary-key update, so the entity must carry its
    // id for the right row to be matched.
    public void update(CouponFullGet CouponFullGet){
        try{
            couponFullGetMapper.updateByPrimaryKeySelective(CouponFullGet);
        }catch(Exception e){
                logger.error("update..{}",e);
                throw new MapperException(e);
        }
    }

    @Override
    public CouponFullGet find(Long id){
        try{
              return couponFullGetMapper.selectByPrimaryKey(id);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }
    // Returns the mapper's list directly; the local list created first is never what this method
    // returns.
    public List<CouponFullGet> find(Long[] ids){
        List<CouponFullGet> CouponGets = new ArrayList<CouponFullGet>();
        try{
            return couponFullGetMapper.select(ids);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }

    public List<CouponFullGet> findByKey(CouponFullGet CouponFullGet){
        List<CouponFullGet> CouponFullGets = new ArrayList<CouponFullGet>();
        try{
            return couponFullGetMapper.selectByKey(CouponFullGet);
        }catch(Exception e){
            logger.error("findByKey..{}",e);
            throw new MapperException(e);
        }
    }
    // The count runs before and outside the try, so a failure there reaches the caller unwrapped
    // and unlogged, while a failure in the page query is logged and wrapped.
    public Pagination<CouponFullGet> findPageByKey(Pagination<CouponFullGet> pagination, CouponFullGet coupon){
        int rows = couponFullGetMapper.countByKey(coupon);
        // A fresh Pagination is sized from the row count of the same filter, and only the current
        // page number is copied from the caller's object; any other settings on the argument are
        // not carried over.
        Pagination<CouponFullGet> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        
        try {
            // The new page object, not the caller's, goes to the mapper, so the query's paging
            // comes from it.
            List<CouponFullGet> coupons = couponFullGetMapper.selectPageByKey(page, coupon);
            page.setContent(coupons);
            
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
        
        return page;
    }
    
}
