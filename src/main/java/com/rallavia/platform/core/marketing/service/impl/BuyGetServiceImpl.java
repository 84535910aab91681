/*
 * Manages buy-get promotions and their marketing time windows. Single-entity methods wrap mapper
 * calls and rethrow failures as MapperException, while the wrap-based methods insert or update a
 * promotion together with its MarketingTime row. Delete and end are soft: they only rewrite the
 * status columns through selective updates. Two jobs drive the lifecycle. startJob starts stopped
 * promotions whose valid window has begun, and endJob ends started ones whose window has closed,
 * both only when the promotion's time record is flagged as having a valid date.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.BuyGetMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.BuyGetStatus;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.DiscountStatus;
import com.rallavia.platform.domain.marketing.MarketingTimeEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeMarketingType;
import com.rallavia.platform.domain.marketing.SaleStatus;
import com.rallavia.platform.domain.marketing.entity.BuyGet;
import com.rallavia.platform.domain.marketing.wrap.BuyGetWrap;
import com.rallavia.platform.facade.marketing.BuyGetService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("buyGet")
@Service("buyGetService")
public class BuyGetServiceImpl implements BuyGetService {

    @Autowired
    private BuyGetMapper buyGetMapper;
    @Autowired
    private MarketingTimeMapper marketingTimeMapper;
    
	private Logger logger=LoggerFactory.getLogger(BuyGetServiceImpl.class);

	public BuyGet save(BuyGet buyGet) {
		try{
			buyGetMapper.insert(buyGet);
		}catch(Exception e){
			throw new MapperException(e);
		}
		return buyGet;
	}

	public void delete(Long id) {
		try{
			BuyGet buyGet = new BuyGet();
			buyGet.setId(id);
			// Soft delete: a new object carries only the id and the DELETE status, so the
			// selective update leaves every other column as it was.
			buyGet.setStatusId(BuyGetStatus.DELETE.getId());
			buyGet.setStatus(BuyGetStatus.DELETE.getName());
			buyGetMapper.updateByPrimaryKeySelective(buyGet);
		}catch(Exception e){
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try{
			// Each id is updated in its own call. An exception partway through stops the loop
			// after the earlier ids have already been marked deleted.
			for (int i = 0; i < ids.length; i++) {
				BuyGet buyGet = new BuyGet();
				buyGet.setId(ids[i]);
				buyGet.setStatusId(BuyGetStatus.DELETE.getId());
				buyGet.setStatus(BuyGetStatus.DELETE.getName());
				buyGetMapper.updateByPrimaryKeySelective(buyGet);
			}
		}catch(Exception e){
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	public void update(BuyGet buyGet) {
		try{
			buyGetMapper.updateByPrimaryKeySelective(buyGet);
		}catch(Exception e){
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	public BuyGet find(Long id) {
		try{
			return buyGetMapper.selectByPrimaryKey(id);
		}catch(Exception e){
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	public List<BuyGet> find(Long[] ids) {
		List<BuyGet> buyGets = new ArrayList<BuyGet>();
		
		try{
			return buyGetMapper.select(ids);
		}catch(Exception e){
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	public List<BuyGet> findByKey(BuyGet buyGet) {
		List<BuyGet> buyGets = new ArrayList<BuyGet>();
		try{
			return buyGetMapper.selectByKey(buyGet);
		}catch(Exception e){
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	public Pagination<BuyGet> findPageByKey(
			Pagination<BuyGet> pagination, BuyGet buyGet) {
		// The row count is taken first and seeds a fresh Pagination; only the current page is
		// copied from the argument, so callers must use the returned page rather than the one they
		// passed in.
		int rows = buyGetMapper.countByKey(buyGet);
		Pagination<BuyGet> page = new Pagination<BuyGet>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try{
			List<BuyGet> Meals = buyGetMapper.selectPageByKey(page, buyGet);
			page.setContent(Meals);
			return page;
		}catch(Exception e){
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
	}

    public void save(BuyGetWrap buyGetWrap) {
        // New promotions start in STOP status with the current time as their creation time, which
        // leaves them for startJob or start to activate later.
        buyGetWrap.getBuyGet().setStatusId(BuyGetStatus.STOP.getId());
        buyGetWrap.getBuyGet().setStatus(BuyGetStatus.STOP.getName());
        buyGetWrap.getBuyGet().setCreateTime(new Date());
        buyGetMapper.insert(buyGetWrap.getBuyGet());
        // Read after the insert, so this depends on the mapper writing the generated id back onto
        // the BuyGet. The time row is then linked to it and tagged with the BUY_GET marketing
        // type.
        buyGetWrap.getMarketingTime().setMarketingId(buyGetWrap.getBuyGet().getId());
        buyGetWrap.getMarketingTime().setMarketingType(MarketingTimeMarketingType.BUY_GET.getName());
        buyGetWrap.getMarketingTime().setMarketingTypeId(MarketingTimeMarketingType.BUY_GET.getId());
        marketingTimeMapper.insert(buyGetWrap.getMarketingTime());
    }

    public void end(Long id) {
        BuyGet buyGet=new BuyGet();
        buyGet.setId(id);
        buyGet.setStatusId(BuyGetStatus.END.getId());
        buyGet.setStatus(BuyGetStatus.END.getName());
        buyGetMapper.updateByPrimaryKeySelective(buyGet);
    }

    public void end(Long[] ids) {
        // One object is reused for every id; each pass resets the id and the END status before its
        // selective update.
        BuyGet buyGet=new BuyGet();
        for(int i=0;i<ids.length;i++){
            buyGet.setId(ids[i]);
            buyGet.setStatusId(BuyGetStatus.END.getId());
            buyGet.setStatus(BuyGetStatus.END.getName());
            buyGetMapper.updateByPrimaryKeySelective(buyGet);
        }
    }

    public void start(Long id) {
         // Loads the full row first, so the selective update writes back all of its non-null
         // fields together with the new status.
         BuyGet buyGet= buyGetMapper.selectByPrimaryKey(id);
        buyGet.setStatusId(DiscountStatus.START.getId());
        buyGet.setStatus(SaleStatus.START.getName());
        buyGetMapper.updateByPrimaryKeySelective(buyGet);
    }

    public void update(BuyGetWrap buyGetWrap) {
        BuyGet buyGet=buyGetWrap.getBuyGet();
        buyGetMapper.updateByPrimaryKeySelective(buyGet);
        // Both updates are selective, so null fields in the wrap leave their columns unchanged;
        // the MarketingTime must carry its own primary key for its row to be matched.
        marketingTimeMapper.updateByPrimaryKeySelective(buyGetWrap.getMarketingTime());
    }

    @Override
    public void endJob() {
        BuyGet buyGet = new BuyGet();
        buyGet.setStatusId(CouponStatus.START.getId());
        List<BuyGet> buyGets = buyGetMapper.selectByKey(buyGet);
        for (BuyGet buyGetItem : buyGets) {
            // Both conditions must hold: promotions without the valid-date flag are never ended
            // here. For example, a flagged row whose validDateEnd was yesterday is set to END,
            // while one ending tomorrow waits for a later run.
            if (buyGetItem.getMarketingTime().getHasValidDate().intValue() == MarketingTimeEnum.HAS_VILID_DATE_Y.getId() && DateUtil.isBeforeNow(buyGetItem.getMarketingTime().getValidDateEnd())) {
                buyGetItem.setStatusId(BuyGetStatus.END.getId());
                buyGetItem.setStatus(BuyGetStatus.END.getName());
                buyGetMapper.updateByPrimaryKeySelective(buyGetItem);
            }
        }
    }

    @Override
    public void startJob() {
        BuyGet buyGet = new BuyGet();
        buyGet.setStatusId(CouponStatus.STOP.getId());
        List<BuyGet> buyGets = buyGetMapper.selectByKey(buyGet);
        for (BuyGet buyGetItem : buyGets) {
            // Mirrors endJob on the start side. A flagged row whose validDateStart has passed
            // moves to START, and the flag is unboxed with intValue, so each loaded row needs a
            // MarketingTime with a non-null flag.
            if (buyGetItem.getMarketingTime().getHasValidDate().intValue() == MarketingTimeEnum.HAS_VILID_DATE_Y.getId() && DateUtil.isBeforeNow(buyGetItem.getMarketingTime().getValidDateStart())) {
                buyGetItem.setStatusId(BuyGetStatus.START.getId());
                buyGetItem.setStatus(BuyGetStatus.START.getName());
                buyGetMapper.updateByPrimaryKeySelective(buyGetItem);
            }
        }
    }


}
