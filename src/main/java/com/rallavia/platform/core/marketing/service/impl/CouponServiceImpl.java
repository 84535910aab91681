/*
 * Manages coupons: basic storage and lookup, paged and filtered queries, and the creation of cash,
 * full-get and discount coupons, each with a schedule row and a detail row. Each typed save fills
 * defaults into the base Coupon and inserts it first, then links a MarketingTime row and the
 * type-specific detail row to the id the coupon holds after that insert. Status moves from STOP to
 * START to END through start, end, endJob and startCouponJob, which compare validity dates with
 * the current time. Queries exclude soft-deleted rows by writing the not-deleted flag into the
 * criteria object before calling the mapper. Invite saves can create a linked coupon first, and
 * endCouponUserJob updates expired, unused per-user coupons.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.CouponCashMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponDiscountMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponFullGetMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponUserMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.CouponReceive;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.CouponType;
import com.rallavia.platform.domain.marketing.CouponUserEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeMarketingType;
import com.rallavia.platform.domain.marketing.entity.Coupon;
import com.rallavia.platform.domain.marketing.entity.CouponCash;
import com.rallavia.platform.domain.marketing.entity.CouponDiscount;
import com.rallavia.platform.domain.marketing.entity.CouponFullGet;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.domain.marketing.wrap.CouponCashWrap;
import com.rallavia.platform.domain.marketing.wrap.CouponDiscountWrap;
import com.rallavia.platform.domain.marketing.wrap.CouponFullGetWrap;
import com.rallavia.platform.domain.marketing.wrap.InviteCouponWrap;
import com.rallavia.platform.domain.member.InviteEnum;
import com.rallavia.platform.domain.member.entity.Invite;
import com.rallavia.platform.facade.marketing.CouponService;
import com.rallavia.platform.facade.member.InviteService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 优惠券管理 实现类
 *
 */
@HessianService("coupon")
@Service("couponService")
public class CouponServiceImpl  implements CouponService {

    /**
     * Detail mappers for the three coupon types; the typed save, update and find methods pair each
     * with couponMapper, joined by the coupon id.
     */
    @Autowired
    private CouponCashMapper couponCashMapper;

    @Autowired
    private CouponDiscountMapper  couponDiscountMapper;

    @Autowired
    private CouponFullGetMapper couponFullGetMapper;

    @Autowired
    private CouponMapper couponMapper;

    @Autowired
    private CouponUserMapper couponUserMapper;

    /**
     * Used only by save(InviteCouponWrap), which persists the invite after any coupon it points to
     * has been inserted.
     */
    @Autowired
    private InviteService inviteService;

    /**
     * Stores each coupon's schedule row, linked through marketingId and the COUPON marketing type.
     */
    @Autowired
    private MarketingTimeMapper marketingTimeMapper;

    private Logger logger = LoggerFactory.getLogger(CouponServiceImpl.class);

    /**
     * Inserts the coupon as given, without the defaults the typed save overloads apply; mapper
     * failures are rethrown as MapperException, and the same object is returned to the caller.
     */
    @Override
	public Coupon save(Coupon coupon) {
        try {
            couponMapper.insert(coupon);
            return coupon;
        }catch (Exception e){
            throw new MapperException(e);
        }
    }

	/**
	 * Soft delete: the update object carries only the id and the delete flag, so the selective
	 * update changes just that column and keeps the row.
	 */
	@Override
	public void delete(Long id) {
		Coupon coupon = new Coupon();
		coupon.setId(id);
		coupon.setIsDelete(CouponStatus.DELETE.getId());
		try{
		    couponMapper.updateByPrimaryKeySelective(coupon);
		}catch (Exception e){
			logger.error("delete..{}",e);
            throw new MapperException(e);
        }

	}

	/**
	 * The whole id array goes to the mapper in one call, so one failure is reported for the entire
	 * batch.
	 */
	@Override
	public void delete(Long[] ids) {
		try{
			couponMapper.delete(ids);
		}catch (Exception e){
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}

	}

	/**
	 * Selective update by primary key; under the usual MyBatis convention, null fields on the
	 * argument leave their columns unchanged.
	 */
	@Override
	public void update(Coupon coupon) {
		try{
		    couponMapper.updateByPrimaryKeySelective(coupon);
		}catch (Exception e){
			logger.error("update..{}",e);
            throw new MapperException(e);
        }
	}

	@Override
	public Coupon find(Long id) {

		try{
			return couponMapper.selectByPrimaryKey(id);
		}catch (Exception e){
			logger.error("find..{}",e);
            throw new MapperException(e);
        }
	}

	/**
	 * Batch lookup in a single mapper call; failures are logged and wrapped in MapperException.
	 */
	@Override
	public List<Coupon> find(Long[] ids) {
		List<Coupon> coupons = new ArrayList<Coupon>();
		try{
			return couponMapper.select(ids);
		}catch (Exception e){
			logger.error("find..{}",e);
            throw new MapperException(e);
        }
	}

	/**
	 * Overwrites the caller's delete flag with the not-deleted value, which changes the argument
	 * object, so soft-deleted coupons cannot be requested through this method.
	 */
	@Override
	public List<Coupon> findByKey(Coupon entity) {
		List<Coupon> coupons = new ArrayList<Coupon>();
		try{
			entity.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			return couponMapper.selectByKey(entity);
		}catch (Exception e){
			logger.error("findByKey..{}",e);
            throw new MapperException(e);
        }
	}

	/**
	 * Runs the count with the same criteria first so the Pagination can be sized by total rows;
	 * only the current page number is taken from the caller's pagination object.
	 */
	@Override
	public Pagination<Coupon> findPageByKey(Pagination<Coupon> pagination,
			Coupon entity) {
        entity.setIsDelete(CouponEnum.IS_DELETE_N.getId());
        // The count sits outside the try block, so its failures reach the caller unwrapped, while
        // page-query failures become MapperException.
        int rows = couponMapper.countByKey(entity);
        Pagination<Coupon> page = new Pagination<Coupon>(rows);
        page.setCurrentPage(pagination.getCurrentPage());

        try {
            List<Coupon> result = couponMapper.selectPageByKey(page, entity);
            page.setContent(result);
            return page;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
	}

	/**
	 * Returns every non-deleted coupon of the store, whatever its status.
	 */
	@Override
	public List<Coupon> findByStoreId(Long storeId) {

		try{
			Coupon coupon = new Coupon();
			coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			coupon.setStoreId(storeId);
			return couponMapper.selectByStoreId(coupon);
		}catch (Exception e){
			logger.error("findByUserId..{}",e);
            throw new MapperException(e);
        }
	}

	/**
	 * Creates a cash coupon in the STOP state with zero receptions, so a new coupon is inactive
	 * until start or startCouponJob moves it. Mapper exceptions are not caught in this method.
	 */
	@Override
	public CouponCashWrap save(CouponCashWrap couponCashWrap) {
		Coupon coupon = couponCashWrap.getCoupon();

		coupon.setReceiveNum(0);
		coupon.setTypeId(CouponType.CASH.getId());
		coupon.setType(CouponType.CASH.getName());
		// getGiveOutId must be non-null here or intValue throws NullPointerException; an id that
		// matches neither the store nor the user value leaves giveOut as the caller sent it.
		if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_STORE.getId().intValue()){
			coupon.setGiveOut(CouponEnum.GIVE_OUT_STORE.getName());
		}else if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_USER.getId().intValue()){
			coupon.setGiveOut(CouponEnum.GIVE_OUT_USER.getName());
		}
		coupon.setCreateTime(new java.util.Date());
		coupon.setTypeId(CouponType.CASH.getId());
		coupon.setType(CouponType.CASH.getName());
		coupon.setStatus(CouponStatus.STOP.getName());
		coupon.setStatusId(CouponStatus.STOP.getId());
		coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
		// getReceiveId must be non-null as well; its display name is looked up from the id.
		coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
		coupon.setReceiveNum(0);
		// When the receive id equals CouponReceive.ONE, limitNum is forced to 1: a caller sending
		// limit 5 with that receive id stores 1.
		if(CouponReceive.ONE.getId() == coupon.getReceiveId().intValue()){
			coupon.setLimitNum(1);
		}
		// This insert must come first, because the schedule and cash rows below take
		// coupon.getId() as their link.
		couponMapper.insert(coupon);

		MarketingTime marketingTime = couponCashWrap.getMarketingTime();
		marketingTime.setMarketingId(coupon.getId());
		marketingTime.setMarketingType(MarketingTimeMarketingType.COUPON.getName());
		marketingTime.setMarketingTypeId(MarketingTimeMarketingType.COUPON.getId());
		// A missing weekday flag is stored as 0 rather than null, on each of the seven days.
		if(marketingTime.getHasMonday()==null){
			marketingTime.setHasMonday(0);
		}
		if(marketingTime.getHasTuesday()==null){
			marketingTime.setHasTuesday(0);
		}
		if(marketingTime.getHasWednesday()==null){
			marketingTime.setHasWednesday(0);
		}
		if(marketingTime.getHasThursday()==null){
			marketingTime.setHasThursday(0);
		}
		if(marketingTime.getHasFriday()==null){
			marketingTime.setHasFriday(0);
		}
		if(marketingTime.getHasSaturday()==null){
			marketingTime.setHasSaturday(0);
		}
		if(marketingTime.getHasSunday()==null){
			marketingTime.setHasSunday(0);
		}
		marketingTimeMapper.insert(marketingTime);


		// Links the cash detail to the new coupon; the wrap is returned with its coupon, schedule
		// and cash objects changed in place.
		CouponCash couponCash = couponCashWrap.getCouponCash();
		couponCash.setCouponId(coupon.getId());
		couponCashMapper.insert(couponCash);
		return  couponCashWrap;
	}

	/**
	 * Updates the three rows of a cash coupon by their own primary keys. Type, status and give-out
	 * are left as sent, and the receive name is recomputed, so receiveId must be non-null.
	 */
	@Override
	public void update(CouponCashWrap couponCashWrap) {
		Coupon coupon = couponCashWrap.getCoupon();
		coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
		couponMapper.updateByPrimaryKeySelective(coupon);

		MarketingTime marketingTime = couponCashWrap.getMarketingTime();
		// Defaulting null day flags to 0 makes the selective update write 0; a null flag would be
		// skipped, and the stored value would stay.
		if(marketingTime.getHasMonday()==null){
			marketingTime.setHasMonday(0);
		}
		if(marketingTime.getHasTuesday()==null){
			marketingTime.setHasTuesday(0);
		}
		if(marketingTime.getHasWednesday()==null){
			marketingTime.setHasWednesday(0);
		}
		if(marketingTime.getHasThursday()==null){
			marketingTime.setHasThursday(0);
		}
		if(marketingTime.getHasFriday()==null){
			marketingTime.setHasFriday(0);
		}
		if(marketingTime.getHasSaturday()==null){
			marketingTime.setHasSaturday(0);
		}
		if(marketingTime.getHasSunday()==null){
			marketingTime.setHasSunday(0);
		}
		marketingTimeMapper.updateByPrimaryKeySelective(marketingTime);

		CouponCash couponCash = couponCashWrap.getCouponCash();
		couponCashMapper.updateByPrimaryKeySelective(couponCash);
	}


	/**
	 * Requires exactly one cash row for the coupon: zero or two rows throw ManagerException. The
	 * returned wrap carries no MarketingTime, and a missing coupon is not checked.
	 */
	@Override
	public CouponCashWrap findCouponCashWrapByCouponId(Long couponId) {
		Coupon coupon = couponMapper.selectByPrimaryKey(couponId);
		List<CouponCash> couponCashs = couponCashMapper.selectByCouponId(couponId);
		if(couponCashs.size() !=1){
			throw  new ManagerException("findCouponCashWrapByCouponId err...");
		}
		CouponCash couponCash = couponCashs.get(0);
		CouponCashWrap couponCashWrap = new CouponCashWrap();
		couponCashWrap.setCoupon(coupon);
		couponCashWrap.setCouponCash(couponCash);
		return couponCashWrap;
	}


	/**
	 * Same steps as the cash save, but with the FULLGET type, no limitNum override and no weekday
	 * defaulting, so null day flags are inserted as null.
	 */
	@Override
	public CouponFullGetWrap save(CouponFullGetWrap couponFullGetWrap) {
		Coupon coupon = couponFullGetWrap.getCoupon();
		coupon.setReceiveNum(0);
		coupon.setTypeId(CouponType.FULLGET.getId());
		coupon.setType(CouponType.FULLGET.getName());
		if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_STORE.getId().intValue()){
			coupon.setGiveOut(CouponEnum.GIVE_OUT_STORE.getName());
		}else if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_USER.getId().intValue()){
			coupon.setGiveOut(CouponEnum.GIVE_OUT_USER.getName());
		}
		coupon.setCreateTime(new java.util.Date());
		coupon.setTypeId(CouponType.FULLGET.getId());
		coupon.setType(CouponType.FULLGET.getName());
		coupon.setStatus(CouponStatus.STOP.getName());
		coupon.setStatusId(CouponStatus.STOP.getId());
		coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
		coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
		coupon.setReceiveNum(0);
		// Must precede the schedule and full-get inserts, which read coupon.getId().
		couponMapper.insert(coupon);

		MarketingTime marketingTime = couponFullGetWrap.getMarketingTime();
		marketingTime.setMarketingId(coupon.getId());
		marketingTime.setMarketingType(MarketingTimeMarketingType.COUPON.getName());
		marketingTime.setMarketingTypeId(MarketingTimeMarketingType.COUPON.getId());
		marketingTimeMapper.insert(marketingTime);


		CouponFullGet couponFullGet = couponFullGetWrap.getCouponFullGet();
		couponFullGet.setCouponId(coupon.getId());
		couponFullGetMapper.insert(couponFullGet);
		return  couponFullGetWrap;
	}

    /**
     * Same exactly-one rule as the cash lookup, applied to full-get detail rows.
     */
    @Override
    public CouponFullGetWrap findCouponFullGetWrapByCouponId(Long couponId) {

	    Coupon coupon = couponMapper.selectByPrimaryKey(couponId);
		List<CouponFullGet> couponFullGets = couponFullGetMapper.selectByCouponId(couponId);
		if(couponFullGets.size() !=1){
			throw  new ManagerException("findCouponFullGetWrapByCouponId err...");
		}
		CouponFullGet couponFullGet = couponFullGets.get(0);
		CouponFullGetWrap couponFullGetWrap = new CouponFullGetWrap();
		couponFullGetWrap.setCoupon(coupon);
		couponFullGetWrap.setCouponFullGet(couponFullGet);
		return couponFullGetWrap;
    }

    /**
     * Same three-row selective update as the cash variant, including the zero default for unset
     * weekday flags.
     */
    @Override
    public void update(CouponFullGetWrap couponFullGetWrap) {
	    Coupon coupon = couponFullGetWrap.getCoupon();
	    coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
	    couponMapper.updateByPrimaryKeySelective(coupon);

        MarketingTime marketingTime = couponFullGetWrap.getMarketingTime();
        if(marketingTime.getHasMonday()==null){
            marketingTime.setHasMonday(0);
        }
        if(marketingTime.getHasTuesday()==null){
            marketingTime.setHasTuesday(0);
        }
        if(marketingTime.getHasWednesday()==null){
            marketingTime.setHasWednesday(0);
        }
        if(marketingTime.getHasThursday()==null){
            marketingTime.setHasThursday(0);
        }
        if(marketingTime.getHasFriday()==null){
            marketingTime.setHasFriday(0);
        }
        if(marketingTime.getHasSaturday()==null){
            marketingTime.setHasSaturday(0);
        }
        if(marketingTime.getHasSunday()==null){
            marketingTime.setHasSunday(0);
        }
        marketingTimeMapper.updateByPrimaryKeySelective(marketingTime);

        CouponFullGet couponFullGet = couponFullGetWrap.getCouponFullGet();
        couponFullGetMapper.updateByPrimaryKeySelective(couponFullGet);
    }


	/**
	 * Unlike the cash and full-get saves, this sets neither receiveNum nor the giveOut name and
	 * does not read getGiveOutId, so those columns are inserted as the caller supplied them.
	 */
	@Override
	public CouponDiscountWrap save(CouponDiscountWrap couponDiscountWrap) {
		Coupon coupon = couponDiscountWrap.getCoupon();
		coupon.setCreateTime(new java.util.Date());
		coupon.setTypeId(CouponType.DISCOUNT.getId());
		coupon.setType(CouponType.DISCOUNT.getName());
		coupon.setStatus(CouponStatus.STOP.getName());
		coupon.setStatusId(CouponStatus.STOP.getId());
		coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
		coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
		// The schedule and discount rows below depend on the id read back from this insert.
		couponMapper.insert(coupon);

		MarketingTime marketingTime = couponDiscountWrap.getMarketingTime();
		marketingTime.setMarketingId(coupon.getId());
		marketingTime.setMarketingType(MarketingTimeMarketingType.COUPON.getName());
		marketingTime.setMarketingTypeId(MarketingTimeMarketingType.COUPON.getId());
		if(marketingTime.getHasMonday()==null){
			marketingTime.setHasMonday(0);
		}
		if(marketingTime.getHasTuesday()==null){
			marketingTime.setHasTuesday(0);
		}
		if(marketingTime.getHasWednesday()==null){
			marketingTime.setHasWednesday(0);
		}
		if(marketingTime.getHasThursday()==null){
			marketingTime.setHasThursday(0);
		}
		if(marketingTime.getHasFriday()==null){
			marketingTime.setHasFriday(0);
		}
		if(marketingTime.getHasSaturday()==null){
			marketingTime.setHasSaturday(0);
		}
		if(marketingTime.getHasSunday()==null){
			marketingTime.setHasSunday(0);
		}
		marketingTimeMapper.insert(marketingTime);


		CouponDiscount couponDiscount = couponDiscountWrap.getCouponDiscount();
		couponDiscount.setCouponId(coupon.getId());
		couponDiscountMapper.insert(couponDiscount);
		return  couponDiscountWrap;
	}

/**
 * Exactly one discount row must exist for the coupon, or ManagerException is thrown.
 */
@Override
public CouponDiscountWrap findCouponDiscountWrapByCouponId(Long couponId) {
		Coupon coupon = couponMapper.selectByPrimaryKey(couponId);
		List<CouponDiscount> couponDiscounts = couponDiscountMapper.selectByCouponId(couponId);
		if(couponDiscounts.size() !=1){
			throw  new ManagerException("findCouponDiscountWrapByCouponId err...");
		}
		CouponDiscount couponDiscount = couponDiscounts.get(0);
		CouponDiscountWrap couponDiscountWrap = new CouponDiscountWrap();
		couponDiscountWrap.setCoupon(coupon);
		couponDiscountWrap.setCouponDiscount(couponDiscount);
		return couponDiscountWrap;
	}

	/**
	 * Selective update of the coupon, schedule and discount rows, each by its own key, with unset
	 * weekday flags written as 0.
	 */
	@Override
	public void update(CouponDiscountWrap couponDiscountWrap) {
		Coupon coupon = couponDiscountWrap.getCoupon();
		coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
		couponMapper.updateByPrimaryKeySelective(coupon);

		MarketingTime marketingTime = couponDiscountWrap.getMarketingTime();
		if(marketingTime.getHasMonday()==null){
			marketingTime.setHasMonday(0);
		}
		if(marketingTime.getHasTuesday()==null){
			marketingTime.setHasTuesday(0);
		}
		if(marketingTime.getHasWednesday()==null){
			marketingTime.setHasWednesday(0);
		}
		if(marketingTime.getHasThursday()==null){
			marketingTime.setHasThursday(0);
		}
		if(marketingTime.getHasFriday()==null){
			marketingTime.setHasFriday(0);
		}
		if(marketingTime.getHasSaturday()==null){
			marketingTime.setHasSaturday(0);
		}
		if(marketingTime.getHasSunday()==null){
			marketingTime.setHasSunday(0);
		}
		marketingTimeMapper.updateByPrimaryKeySelective(marketingTime);

		CouponDiscount couponDiscount = couponDiscountWrap.getCouponDiscount();
		couponDiscountMapper.updateByPrimaryKeySelective(couponDiscount);
	}

	/**
	 * Moves the coupon to START only when DateUtil.isBeforeNow accepts its valid start date;
	 * otherwise the call does nothing and reports nothing. For example, a start date of tomorrow
	 * leaves the status unchanged. The coupon and its MarketingTime must be present, or a
	 * NullPointerException follows.
	 */
	@Override
	public void start(Long id) {
		Coupon coupon = couponMapper.selectByPrimaryKey(id);
		if(DateUtil.isBeforeNow(coupon.getMarketingTime().getValidDateStart())){
			coupon.setStatusId(CouponStatus.START.getId());
			coupon.setStatus(CouponStatus.START.getName());
			couponMapper.updateByPrimaryKeySelective(coupon);
		}
	}

	/**
	 * Ends the coupon unconditionally, with no date check, using the same selective update as
	 * start.
	 */
	@Override
	public void end(Long id) {
		Coupon coupon = couponMapper.selectByPrimaryKey(id);
		coupon.setStatusId(CouponStatus.END.getId());
		coupon.setStatus(CouponStatus.END.getName());
		couponMapper.updateByPrimaryKeySelective(coupon);
	}

	/**
	 * Scheduled sweep: loads START coupons (the criteria sets no delete flag) and ends each one
	 * that has the valid-date flag and whose end date has passed. Coupons without the flag are
	 * never ended by this job.
	 */
	@Override
	public void endJob() {
		Coupon coupon = new Coupon();
		coupon.setStatusId(CouponStatus.START.getId());
		List<Coupon> coupons = couponMapper.selectByKey(coupon);
		for (Coupon couponItem : coupons) {
			if (couponItem.getMarketingTime().getHasValidDate() == MarketingTimeEnum.HAS_VILID_DATE_Y.getId()) {
				if (DateUtil.isBeforeNow(couponItem.getMarketingTime().getValidDateEnd())) {
					couponItem.setStatusId(CouponStatus.END.getId());
					couponItem.setStatus(CouponStatus.END.getName());
					couponMapper.updateByPrimaryKeySelective(couponItem);
				}
			}
		}
	}


	/**
	 * Same count-then-page flow as findPageByKey, with the criteria forced to non-deleted START
	 * coupons.
	 */
	@Override
	public Pagination<Coupon> findStartPageByKey(Pagination<Coupon> pagination,
			Coupon entity) {
     entity.setIsDelete(CouponEnum.IS_DELETE_N.getId());
		entity.setStatusId(CouponStatus.START.getId());
     int rows = couponMapper.countByKey(entity);
     Pagination<Coupon> page = new Pagination<Coupon>(rows);
     page.setCurrentPage(pagination.getCurrentPage());

     try {
         List<Coupon> result = couponMapper.selectPageByKey(page, entity);
         page.setContent(result);
         return page;
     } catch (Exception e) {
         logger.error("findPageByKey..{}", e);
         throw new MapperException(e);
     }
	}

	/**
	 * Non-deleted START coupons of one store, through the store-specific mapper query.
	 */
	@Override
	public List<Coupon> findStartByStoreId(Long storeId) {

		try{
			Coupon coupon = new Coupon();
			coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			coupon.setStoreId(storeId);
			coupon.setStatusId(CouponStatus.START.getId());
			return couponMapper.selectByStoreId(coupon);
		}catch (Exception e){
		    logger.error("{}",e);
            throw new MapperException(e);
        }
	}

	/**
	 * Started, non-deleted coupons of the store whose give-out id is the store value; the enum id
	 * is converted because the entity field is a Long.
	 */
	@Override
	public List<Coupon> findStoreGiveOutByStoreId(Long storeId) {

		try{
			Coupon coupon = new Coupon();
			coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			coupon.setStoreId(storeId);
			coupon.setStatusId(CouponStatus.START.getId());
			coupon.setGiveOutId(CouponEnum.GIVE_OUT_STORE.getId().longValue());
			List<Coupon> coupons = couponMapper.selectByKey(coupon);
			return coupons;
		}catch (Exception e){
			logger.error("{}",e);
			throw new MapperException(e);
		}
	}
	/**
	 * Paged list of started, non-deleted, store-issued coupons; it overwrites those three fields
	 * on the caller's criteria, and the count runs outside the try block as in findPageByKey.
	 */
	@Override
	public Pagination<Coupon> findStartReceivePageByKey(
			Pagination<Coupon> pagination, Coupon entity) {
		     entity.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			 entity.setGiveOutId(CouponEnum.GIVE_OUT_STORE.getId().longValue());
		     entity.setStatusId(CouponStatus.START.getId());
		     int rows = couponMapper.countByKey(entity);
		     Pagination<Coupon> page = new Pagination<Coupon>(rows);
		     page.setCurrentPage(pagination.getCurrentPage());
		     try {
		         List<Coupon> result = couponMapper.selectPageByKey(page, entity);
		         page.setContent(result);
		         return page;
		     } catch (Exception e) {
		         logger.error("{}", e);
		         throw new MapperException(e);
		     }
	}

	/**
	 * Same filter as findStoreGiveOutByStoreId except that the give-out id is the user value.
	 */
	@Override
	public List<Coupon> findReceiveByStoreId(Long storeId) {

		try{
			Coupon coupon = new Coupon();
			coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
			coupon.setStoreId(storeId);
			coupon.setStatusId(CouponStatus.START.getId());
			coupon.setGiveOutId(CouponEnum.GIVE_OUT_USER.getId().longValue());
			List<Coupon> coupons = couponMapper.selectByKey(coupon);
			return coupons;
		}catch (Exception e){
			logger.error("{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * Scheduled sweep over per-user coupons in the NoUse state: each one whose valid end date has
	 * passed is moved to the USE state. No valid-date flag is checked here, so each row needs a
	 * MarketingTime with an end date.
	 */
	@Override
	public void endCouponUserJob() {
		CouponUser couponUser = new CouponUser();
		couponUser.setStateId(CouponUserEnum.NoUse.getId());
		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		if(couponUsers.size()>0){
			for(CouponUser couponUserItem:couponUsers){
				if(DateUtil.isBeforeNow(couponUserItem.getMarketingTime().getValidDateEnd())){
					couponUserItem.setStateId(CouponUserEnum.USE.getId());
					couponUserItem.setState(CouponUserEnum.USE.getName());
					couponUserMapper.updateByPrimaryKeySelective(couponUserItem);
				}
			}
		}

	}

	/**
	 * Saves an invite and, when its coupon flag is set, first creates the coupon so the invite can
	 * store its id. The schedule and detail objects are taken from the Coupon itself, not from
	 * separate wrap fields.
	 */
	@Override
	public Coupon save(InviteCouponWrap inviteCouponWrap) {
		Coupon coupon = inviteCouponWrap.getCoupon();
		Invite invite = inviteCouponWrap.getInvite();
		// isCoupon is compared as a long with the flag id, and a null flag means no coupon is
		// created.
		if(inviteCouponWrap.getInvite().getIsCoupon()!=null&&inviteCouponWrap.getInvite().getIsCoupon().longValue()==InviteEnum.IS_COUPON_Y.getId().intValue()) {
			// The coupon's full-get detail must be non-null even on the cash path. A null fullNum
			// selects a cash coupon; any value, for example 100, selects a full-get coupon.
			if(coupon.getCouponFullGet().getFullNum() == null){
				//代金券插入
				coupon.setReceiveNum(0);
				coupon.setTypeId(CouponType.CASH.getId());
				coupon.setType(CouponType.CASH.getName());
				if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_STORE.getId().intValue()){
					coupon.setGiveOut(CouponEnum.GIVE_OUT_STORE.getName());
				}else if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_USER.getId().intValue()){
					coupon.setGiveOut(CouponEnum.GIVE_OUT_USER.getName());
				}
				coupon.setCreateTime(new java.util.Date());
				coupon.setTypeId(CouponType.CASH.getId());
				coupon.setType(CouponType.CASH.getName());
				coupon.setStatus(CouponStatus.STOP.getName());
				coupon.setStatusId(CouponStatus.STOP.getId());
				coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
				coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
				coupon.setReceiveNum(0);
				if(CouponReceive.ONE.getId() == coupon.getReceiveId().intValue()){
					coupon.setLimitNum(1);
				}
				// Inserted first, so the schedule and cash rows can link to coupon.getId().
				couponMapper.insert(coupon);

				// Same defaulting as the cash save, where unset weekday flags become 0.
				MarketingTime marketingTime = coupon.getMarketingTime();
				marketingTime.setMarketingId(coupon.getId());
				marketingTime.setMarketingType(MarketingTimeMarketingType.COUPON.getName());
				marketingTime.setMarketingTypeId(MarketingTimeMarketingType.COUPON.getId());
				if(marketingTime.getHasMonday()==null){
					marketingTime.setHasMonday(0);
				}
				if(marketingTime.getHasTuesday()==null){
					marketingTime.setHasTuesday(0);
				}
				if(marketingTime.getHasWednesday()==null){
					marketingTime.setHasWednesday(0);
				}
				if(marketingTime.getHasThursday()==null){
					marketingTime.setHasThursday(0);
				}
				if(marketingTime.getHasFriday()==null){
					marketingTime.setHasFriday(0);
				}
				if(marketingTime.getHasSaturday()==null){
					marketingTime.setHasSaturday(0);
				}
				if(marketingTime.getHasSunday()==null){
					marketingTime.setHasSunday(0);
				}
				marketingTimeMapper.insert(marketingTime);


				CouponCash couponCash = coupon.getCouponCash();
				couponCash.setCouponId(coupon.getId());
				couponCashMapper.insert(couponCash);

			}else{
				//满减送插入
				coupon.setReceiveNum(0);
				coupon.setTypeId(CouponType.FULLGET.getId());
				coupon.setType(CouponType.FULLGET.getName());
				if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_STORE.getId().intValue()){
					coupon.setGiveOut(CouponEnum.GIVE_OUT_STORE.getName());
				}else if(coupon.getGiveOutId().intValue()==CouponEnum.GIVE_OUT_USER.getId().intValue()){
					coupon.setGiveOut(CouponEnum.GIVE_OUT_USER.getName());
				}
				coupon.setCreateTime(new java.util.Date());
				coupon.setTypeId(CouponType.FULLGET.getId());
				coupon.setType(CouponType.FULLGET.getName());
				coupon.setStatus(CouponStatus.STOP.getName());
				coupon.setStatusId(CouponStatus.STOP.getId());
				coupon.setIsDelete(CouponEnum.IS_DELETE_N.getId());
				coupon.setReceive(CouponReceive.name(coupon.getReceiveId().intValue()));
				coupon.setReceiveNum(0);
				// The full-get branch does not default weekday flags, matching
				// save(CouponFullGetWrap).
				couponMapper.insert(coupon);

				MarketingTime marketingTime = coupon.getMarketingTime();
				marketingTime.setMarketingId(coupon.getId());
				marketingTime.setMarketingType(MarketingTimeMarketingType.COUPON.getName());
				marketingTime.setMarketingTypeId(MarketingTimeMarketingType.COUPON.getId());
				marketingTimeMapper.insert(marketingTime);
				CouponFullGet couponFullGet = coupon.getCouponFullGet();
				couponFullGet.setCouponId(coupon.getId());
				couponFullGetMapper.insert(couponFullGet);
			}
			// Set only after one of the coupon inserts, so the invite points at the new coupon.
			invite.setCouponId(coupon.getId());
		}
		// The invite is saved whether or not a coupon was created; with no coupon, its couponId
		// stays as supplied.
		inviteService.save(inviteCouponWrap.getInvite());
		// Always returns null, even when a coupon was inserted, so callers must read the id from
		// the wrap's coupon.
		return null;
	}


	/**
	 * Counterpart of endJob: STOP coupons that have the valid-date flag and whose start date has
	 * passed are moved to START. A coupon whose end date has also passed is started here and then
	 * ended by the next endJob run.
	 */
	public void startCouponJob() {
		Coupon coupon = new Coupon();
		coupon.setStatusId(CouponStatus.STOP.getId());
		List<Coupon> coupons = couponMapper.selectByKey(coupon);
		for(Coupon couponItem:coupons){
			if(couponItem.getMarketingTime().getHasValidDate()== MarketingTimeEnum.HAS_VILID_DATE_Y.getId()) {
				if (DateUtil.isBeforeNow(couponItem.getMarketingTime().getValidDateStart())) {
					couponItem.setStatusId(CouponStatus.START.getId());
					couponItem.setStatus(CouponStatus.START.getName());
					couponMapper.updateByPrimaryKeySelective(couponItem);
				}
			}
		}

	}
}
