/*
 * Manages the coupons users have claimed. Basic CRUD is wrapped in MapperException like the
 * sibling services. The claim flow, save(userId, couponId, storeId), rejects a repeat claim and an
 * exhausted coupon, then records the claim and decrements the coupon's remaining amount.
 * findCalcCouponUserByUserId loads each claim's coupon subtype through CouponAdapterService and
 * keeps only those an order amount qualifies for. use and unuse switch a claim's state, and
 * saveTradeCouponUser records a coupon trade before claiming.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.CouponMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponNewMapper;
import com.rallavia.platform.dal.marketing.mapper.CouponUserMapper;
import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.CouponType;
import com.rallavia.platform.domain.marketing.CouponUserEnum;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponNewFull;
import com.rallavia.platform.domain.marketing.entity.CouponNewVoucher;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponNewService;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("couponUser")
@Service("couponUserService")
public class CouponUserServiceImpl implements CouponUserService {
	@Autowired
	CouponAdapterService couponAdapterService;

	@Autowired
	private CouponMapper couponMapper;

	@Autowired
	CouponNewMapper couponNewMapper;

	@Autowired
	CouponNewService couponNewService;

	@Autowired
	private CouponUserMapper couponUserMapper;

	@Autowired
	StoreService storeService;

	@Autowired
	TradeNewService tradeNewService;

	private Logger logger = LoggerFactory.getLogger(CouponUserServiceImpl.class);

	/**
	 * Returns the same instance it was given after the insert; a failure is wrapped without being
	 * logged.
	 */
	@Override
	public CouponUser save(CouponUser CouponUser) {
		try {
			couponUserMapper.insert(CouponUser);
			return CouponUser;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			couponUserMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			couponUserMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(CouponUser CouponUser) {
		try {
			couponUserMapper.updateByPrimaryKeySelective(CouponUser);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public CouponUser find(Long id) {
		try {
			return couponUserMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<CouponUser> find(Long[] ids) {
		List<CouponUser> CouponGets = new ArrayList<CouponUser>();
		try {
			return couponUserMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<CouponUser> findByKey(CouponUser CouponUser) {
		List<CouponUser> CouponUsers = new ArrayList<CouponUser>();

		try {
			return couponUserMapper.selectByKey(CouponUser);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Counts first, outside the try, and then builds a new page that copies only the current page
	 * number from the argument; only the page query's failures are logged and wrapped.
	 */
	@Override
	public Pagination<CouponUser> findPageByKey(Pagination<CouponUser> pagination, CouponUser CouponUser) {
		int rows = couponUserMapper.countByKey(CouponUser);
		Pagination<CouponUser> page = new Pagination<>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		try {
			List<CouponUser> CouponUsers = couponUserMapper.selectPageByKey(page, CouponUser);
			page.setContent(CouponUsers);

		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * synchronized locks this service object, so claims made through it run one at a time and the
	 * read, check and decrement of the remaining amount cannot interleave within this instance.
	 * Other instances or processes are not covered by this lock.
	 */
	@Override
	public synchronized void save(Long userId, Long couponId, Long storeId) {
		// 1 check if user already get the coupon
		// 2 check if coupon has remained
		CouponNew couponNew = couponNewMapper.selectByPrimaryKey(couponId);

		CouponUser couponUser = new CouponUser();
		couponUser.setCouponId(couponId);
		couponUser.setUserId(userId);

		// The duplicate check filters on the coupon and the user only; the store's id and name are
		// copied onto the claim after it.
		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		// Any row the mapper returns for this probe rejects the claim with ServiceException, and
		// this happens before the store is even looked up.
		if (couponUsers.size() > 0)
			throw new ServiceException("已经领取！");

		// The store id written onto the claim comes from the loaded Store rather than from the
		// argument.
		Store store = storeService.find(storeId);
		couponUser.setStoreId(store.getId());
		couponUser.setStoreName(store.getName());

		int remainNum = couponNew.getRemainAmount();
		// Only an exact remaining amount of zero is rejected, with ManagerException; this is a
		// different exception type from the one thrown for a repeat claim.
		if (remainNum == 0)
			throw new ManagerException("优惠券已被领完！");

		// 数据准备
		couponUser.setTypeId(couponNew.getCouponType());
		couponUser.setType(couponNew.getCouponTypeName());
		couponUser.setCreateTime(new Date());
		couponUser.setState(CouponUserEnum.NoUse.getName());
		couponUser.setStateId(CouponUserEnum.NoUse.getId());

		// Taking the last coupon closes it: a remaining amount of 1 becomes 0 and the status
		// becomes END. A remaining amount of 5 simply becomes 4 and the status does not change.
		if (remainNum == 1) {
			couponNew.setStatus(CouponStatus.END.getId());
			couponNew.setStatusName(CouponStatus.END.getName());
		}

		couponNew.setRemainAmount(couponNew.getRemainAmount() - 1);

		// The claim row is inserted first, and only then is the coupon written back with its new
		// remaining amount and status.
		couponUserMapper.insert(couponUser);
		couponNewMapper.updateByPrimaryKeySelective(couponNew);
	}
	
	/**
	 * Lists only unused claims. The caller's own Pagination is filled and returned, and no count
	 * is run here, so the method sets no total.
	 */
	public Pagination<CouponUser> findPageByUserId(Pagination<CouponUser> pagination, Long userId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setUserId(userId);
		couponUser.setStateId(CouponUserEnum.NoUse.getId());
		
		List<CouponUser> couponUsers = couponUserMapper.selectPageByUserId(pagination, couponUser);
		pagination.setContent(couponUsers);

		return pagination;
	}
	
	/**
	 * This method and the two after it each pin a single coupon type together with the user and
	 * the store, and each calls its own mapper query. Each one fills the caller's pagination
	 * object in place.
	 */
	public Pagination<CouponUser> findCashPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setUserId(userId);
		couponUser.setStoreId(storeId);
		couponUser.setTypeId(CouponType.CASH.getId());

		List<CouponUser> couponUsers = couponUserMapper.selectCashPageByUserId(pagination, couponUser);
		pagination.setContent(couponUsers);

		return pagination;
	}
	
	public Pagination<CouponUser> findDiscountPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setUserId(userId);
		couponUser.setStoreId(storeId);
		couponUser.setTypeId(CouponType.DISCOUNT.getId());

		List<CouponUser> couponUsers = couponUserMapper.selectDiscountPageByUserId(pagination, couponUser);
		pagination.setContent(couponUsers);

		return pagination;
	}
	
	public Pagination<CouponUser> findFullGetPageByUserId(Pagination<CouponUser> pagination, Long userId, Long storeId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setUserId(userId);
		couponUser.setStoreId(storeId);
		couponUser.setTypeId(CouponType.FULLGET.getId());

		List<CouponUser> couponUsers = couponUserMapper.selectFullGetPageByUserId(pagination, couponUser);
		pagination.setContent(couponUsers);

		return pagination;
	}
	
	/**
	 * The probe carries store, user and order amount but no state, so claims are not filtered by
	 * state here. The result is the mapper's list as it stands.
	 */
	@Override
	public List<CouponUser> findCouponUserByUserId(Long userId, Long storeId, Float money) {
		Pagination<CouponUser> pagination = new Pagination<CouponUser>();
		pagination.setPageSize(5);
		pagination.setCurrentPage(1);
		
		CouponUser couponUser = new CouponUser();
		couponUser.setStoreId(storeId);
		couponUser.setUserId(userId);
		couponUser.setMoney(money);

		return couponUserMapper.selectByKey(couponUser);
	}
	
	/**
	 * Keeps the unused claims whose coupon the order amount qualifies for, and sets money and
	 * discountFee on each one kept. For a full coupon with a reach amount of 100 and a minus
	 * amount of 20, an order of 120 is kept with a fee of 20, and an order of 80 is dropped. Cash
	 * and voucher coupons compare and discount by a single amount.
	 */
	@Override
	public List<CouponUser> findCalcCouponUserByUserId(Long userId, Long storeId, Float money) {
		Pagination<CouponUser> pagination = new Pagination<CouponUser>();
		pagination.setPageSize(5);
		pagination.setCurrentPage(1);
		
		CouponUser couponUser = new CouponUser();
		couponUser.setStoreId(storeId);
		couponUser.setUserId(userId);
		couponUser.setStateId(CouponUserEnum.NoUse.getId());
		couponUser.setMoney(money);

		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		List<CouponUser> list = new ArrayList<>();
		for (CouponUser temp : couponUsers) {
			// The casts below depend on the adapter returning the subclass that matches the coupon
			// type. Coupon types other than the three handled here are dropped.
			CouponNew couponNew = couponAdapterService.selectByPrimaryKey(temp.getCouponId());
			temp.setCouponNew(couponNew);// 绑定优惠券子类
			// Comparing intValue() avoids the identity comparison that == would do on two Integer
			// objects.
			if (couponNew.getCouponType().intValue() == CouponEnum.COUPON_TYPE_CASH.getId().intValue()) {
				if (((CouponNewCash) couponNew).getMinusMomeny() <= money) {
					temp.setMoney(money);
					temp.setDiscountFee(((CouponNewCash) couponNew).getMinusMomeny());
					list.add(temp);
				}
			} else if (couponNew.getCouponType().intValue() == CouponEnum.COUPON_TYPE_FULL.getId().intValue()) {
				if (((CouponNewFull) couponNew).getReachMomeny() <= money) {
					temp.setMoney(money);
					temp.setDiscountFee(((CouponNewFull) couponNew).getMinusMomeny());
					list.add(temp);
				}
			} else if (couponNew.getCouponType().intValue() == CouponEnum.COUPON_TYPE_VOUCHER.getId().intValue()) {
				if (((CouponNewVoucher) couponNew).getLiteralMomeny() <= money) {
					temp.setMoney(money);
					temp.setDiscountFee(((CouponNewVoucher) couponNew).getLiteralMomeny());
					list.add(temp);
				}
			}
		}
		return list;
	}

	/**
	 * Marks the first matching claim as used; with no match it throws ManagerException. The
	 * current state is not checked, so a claim that is already used is simply rewritten.
	 */
	@Override
	public void use(Long userId, Long couponId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setCouponId(couponId);
		couponUser.setUserId(userId);
		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		if(couponUsers.size() == 0)
			throw new ManagerException("优惠券不存在");
		CouponUser couponUser1 = couponUsers.get(0);
		couponUser1.setStateId(CouponUserEnum.USE.getId());
		couponUser1.setState(CouponUserEnum.USE.getName());
		couponUserMapper.updateByPrimaryKeySelective(couponUser1);
	}
	
	
	/**
	 * Returns every claim this user has at this store, with no state or amount filter, and does
	 * not attach the coupon details.
	 */
	@Override
	public List<CouponUser> findAllCalcCouponUserByUserId(Long userId, Long storeId) {
		
		CouponUser couponUser = new CouponUser();
		couponUser.setStoreId(storeId);
		couponUser.setUserId(userId);

		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		return couponUsers;
	}

	/**
	 * The reverse of use: the first matching claim is set back to unused, whatever its state was
	 * before.
	 */
	@Override
	public void unuse(Long userId, Long couponId) {
		CouponUser couponUser = new CouponUser();
		couponUser.setCouponId(couponId);
		couponUser.setUserId(userId);
		List<CouponUser> couponUsers = couponUserMapper.selectByKey(couponUser);
		if(couponUsers.size() == 0)
			throw new ManagerException("优惠券不存在");
		CouponUser couponUser1 = couponUsers.get(0);
		couponUser1.setStateId(CouponUserEnum.NoUse.getId());
		couponUser1.setState(CouponUserEnum.NoUse.getName());
		couponUserMapper.updateByPrimaryKeySelective(couponUser1);
	}

	/**
	 * The coupon trade gets a fresh order code and is saved before the claim. If the claim then
	 * fails as a repeat or exhausted claim, the trade row has already been saved. Only the claim
	 * step runs under the synchronized lock.
	 */
	@Override
	public TradeNew saveTradeCouponUser(Long userId, Long couponId, Long storeId, String tradeCode) {
		TradeNew tradeNew = new TradeNew();
		tradeNew.setCode(OrderCodeUtil.order());
		tradeNew.setTypeId(TradeEnum.TYPE_COUPON.getId().longValue());
		tradeNew.setType(TradeEnum.TYPE_COUPON.getName());
		tradeNewService.save(tradeNew);
		this.save(userId, couponId, storeId);
		return tradeNew;
	}
}
