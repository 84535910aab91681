/*
 * Provides create, read, update, delete and paged search for discount coupon rows, delegating each
 * operation to CouponDiscountMapper. Each mapper call except the page count is wrapped so that any
 * exception is rethrown as MapperException, with an error log first in every method but save. The
 * paged search counts matching rows, builds a new Pagination from that total keeping the caller's
 * current page, and fills it with the page query's results.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.CouponDiscountMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.entity.CouponDiscount;
import com.rallavia.platform.facade.marketing.CouponDiscountService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("couponDiscount")
@Service("couponDiscountService")
public class CouponDiscountServiceImpl  implements CouponDiscountService {

    @Autowired
    private CouponDiscountMapper couponDiscountMapper;
    @Autowired
    private CouponMapper couponMapper;
    @Autowired
    private MarketingTimeMapper marketingTimeMapper;
    private Logger logger = LoggerFactory.getLogger(CouponDiscountServiceImpl.class);



    /**
     * Insert failures are wrapped without logging; on success the argument itself is returned.
     */
    public CouponDiscount save(CouponDiscount couponDiscount) {
        try{
            couponDiscountMapper.insert(couponDiscount);
            return couponDiscount;
        }catch(Exception e){
            throw new MapperException(e);
        }
    }

    
    public void delete(Long id) {
        try{
            couponDiscountMapper.deleteByPrimaryKey(id);
        }catch(Exception e){
            logger.error("delete..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * Removes every id in the array through a single mapper call.
     */
    public void delete(Long[] ids) {
        try{
            couponDiscountMapper.delete(ids);
        }catch(Exception e){
            logger.error("delete..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * Selective update: only the non-null fields of the argument are written to the row with its
     * primary key.
     */
    public void update(CouponDiscount couponDiscount) {
        try{
            couponDiscountMapper.updateByPrimaryKeySelective(couponDiscount);
        }catch(Exception e){
            logger.error("update..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * Returns the mapper's result directly, so a missing id yields whatever selectByPrimaryKey
     * returns for no match.
     */
    public CouponDiscount find(Long id) {
        try{
            return couponDiscountMapper.selectByPrimaryKey(id);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * Looks up all ids in one mapper call and returns that list; the list built above is never
     * filled.
     */
    public List<CouponDiscount> find(Long[] ids) {
        List<CouponDiscount> couponDiscounts = new ArrayList<CouponDiscount>();
        try{
            return couponDiscountMapper.select(ids);
        }catch(Exception e){
            logger.error("find..{}",e);
            throw new MapperException(e);
        }
    }

    
    public List<CouponDiscount> findByKey(CouponDiscount couponDiscount) {
        List<CouponDiscount> couponDiscounts = new ArrayList<CouponDiscount>();
        try{
            return couponDiscountMapper.selectByKey(couponDiscount);
        }catch(Exception e){
            logger.error("findByKey..{}",e);
            throw new MapperException(e);
        }
    }

    
    /**
     * The row count runs outside the try, so a count failure is not wrapped; the returned
     * Pagination is a new object sized by that count, e.g. 45 matching rows with the caller on
     * page 2 gives a page-2 object over 45 rows.
     */
    public Pagination<CouponDiscount> findPageByKey(Pagination<CouponDiscount> pagination, CouponDiscount couponDiscount) {
        int rows = couponDiscountMapper.countByKey(couponDiscount);
        Pagination<CouponDiscount> page = new Pagination<CouponDiscount>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        pagination = page;
        try{
            List<CouponDiscount> coupons = couponDiscountMapper.selectPageByKey(pagination, couponDiscount);
            pagination.setContent(coupons);
            return pagination;
        }catch(Exception e){
            logger.error("findPageByKey..{}",e);
            throw new MapperException(e);
        }
    }

}
