/*
 * Exposes create, read, update, delete and paged search over cash coupon rows through
 * CouponCashMapper. Every mapper call except the page count runs inside a try that rethrows any
 * exception as MapperException, logging it first in all methods but save. The paged search first
 * counts the rows matching the filter, builds a fresh Pagination from that count and then fetches
 * the requested page.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.CouponCashMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.entity.CouponCash;
import com.rallavia.platform.facade.marketing.CouponCashService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("couponCash")
@Service("couponCashService")
public class CouponCashServiceImpl  implements CouponCashService {

    @Autowired
    private CouponCashMapper couponCashMapper;
    @Autowired
    private MarketingTimeMapper marketingTimeMapper;
    private Logger logger = LoggerFactory.getLogger(CouponCashServiceImpl.class);



    /**
     * Returns the same object that was passed in, carrying whatever the mapper's insert set on it.
     */
    public CouponCash save(CouponCash couponCash) {
        try{
            couponCashMapper.insert(couponCash);
            return couponCash;
        }catch(Exception e){
            throw new MapperException(e);
        }
    }

    
    public void delete(Long id) {
        try{
            couponCashMapper.deleteByPrimaryKey(id);
        }catch(Exception e){
            logger.error("delete..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * The whole id array is passed to the mapper in one call, so deletions are not done one id at
     * a time here.
     */
    public void delete(Long[] ids) {
        try{
            couponCashMapper.delete(ids);
        }catch(Exception e){
            logger.error("delete..{}",e);
            throw new MapperException(e);
        }
    }

    
    public void update(CouponCash couponCash) {
        try{
            couponCashMapper.updateByPrimaryKeySelective(couponCash);
        }catch(Exception e){
            logger.error("update..{}",e);
            throw new MapperException(e);
        }
    }

    
    public CouponCash find(Long id) {
        try{
            return couponCashMapper.selectByPrimaryKey(id);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * All ids are fetched in one mapper call; the list built above is not what gets returned.
     */
    public List<CouponCash> find(Long[] ids) {
        List<CouponCash> couponCashs = new ArrayList<CouponCash>();
        try{
            return couponCashMapper.select(ids);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }

    
    public List<CouponCash> findByKey(CouponCash couponCash) {
        List<CouponCash> couponCashs = new ArrayList<CouponCash>();
        try{
            return couponCashMapper.selectByKey(couponCash);
        }catch(Exception e){
            logger.error("findByKey..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * The count runs outside the try, so its failures reach the caller unwrapped; only the
     * caller's current page is carried over, e.g. page 3 of the old object becomes page 3 of one
     * sized by the new count, and the caller's own Pagination object is left unchanged.
     */
    public Pagination<CouponCash> findPageByKey(Pagination<CouponCash> pagination, CouponCash couponCash) {
        int rows = couponCashMapper.countByKey(couponCash);
        Pagination<CouponCash> page = new Pagination<CouponCash>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        pagination = page;
        try{
            List<CouponCash> coupons = couponCashMapper.selectPageByKey(pagination, couponCash);
            pagination.setContent(coupons);
            return pagination;
        }catch(Exception e){
            logger.error("findPageByKey..{}",e);
            throw new MapperException(e);
        }
    }

}
