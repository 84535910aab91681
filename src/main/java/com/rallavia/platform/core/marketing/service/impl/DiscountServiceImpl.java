/*
 * Runs discount campaigns, where each Discount row has a MarketingTime validity row and
 * DiscountDishes rows naming the discounted dish. Its status moves from stop to start to end.
 * Deletion only flags the row through a selective update, and end writes only the status fields
 * the same way. The wrap save turns one form into one discount per dish, then calls start so that
 * a campaign whose start date has passed goes live at once; startJob and endJob move the rest by
 * their validity dates. Most methods rethrow failures as MapperException, usually after logging,
 * while findWrap, start, deleteSaleDishes and both jobs let them through unwrapped.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.IDGenerator;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.DiscountDishesMapper;
import com.rallavia.platform.dal.marketing.mapper.DiscountMapper;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.BuyGetStatus;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.DiscountStatus;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeMarketingType;
import com.rallavia.platform.domain.marketing.SaleStatus;
import com.rallavia.platform.domain.marketing.entity.Discount;
import com.rallavia.platform.domain.marketing.entity.DiscountDishes;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.domain.marketing.wrap.DiscountWrap;
import com.rallavia.platform.facade.marketing.DiscountService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("discount")
@Service("discountService")
public class DiscountServiceImpl implements DiscountService {
	@Autowired
	private DiscountDishesMapper discountDishesMapper;
	@Autowired
	private DiscountMapper discountMapper;
	@Autowired
	private MarketingTimeMapper marketingTimeMapper;
	private Logger logger = LoggerFactory.getLogger(DiscountServiceImpl.class);

	@Override
	public Discount save(Discount discount) {
		try {
			discountMapper.insert(discount);
			return discount;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			// Only the id and delete flag are set, so the selective update changes nothing but the
			// flag and the row stays in the table.
			Discount discount=new Discount();
			discount.setId(id);
			discount.setIsDelete(MarketingEnum.IS_DELETE_Y.getId());
			discountMapper.updateByPrimaryKeySelective(discount);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
		// Each id is flagged by its own update call; if one throws, the ids earlier in the array
		// have already been sent their update.
		for(int i=0;i<ids.length;i++)
		{
			Discount discount=new Discount();
			discount.setId(ids[i]);
			discount.setIsDelete(MarketingEnum.IS_DELETE_Y.getId());
			discountMapper.updateByPrimaryKeySelective(discount);
		}	
		
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Discount discount) {
		try {
			discountMapper.updateByPrimaryKeySelective(discount);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public Discount find(Long id) {
		try {
			return discountMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Discount> find(Long[] ids) {
		List<Discount> LimitDiscounts = new ArrayList<Discount>();
		try {
			return discountMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Discount> findByKey(Discount discount) {
		List<Discount> LimitDiscounts = new ArrayList<Discount>();
		try {
			LimitDiscounts = discountMapper.selectByKey(discount);
			return LimitDiscounts;
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public Pagination<Discount> findPageByKey(Pagination<Discount> pagination, Discount discount) {
		// The count runs outside the try, so a count failure reaches the caller unwrapped. The
		// caller's page size and current page are copied.
		int rows = discountMapper.countByKey(discount);
		Pagination<Discount> page = new Pagination<Discount>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<Discount> result = page;

		try {
			List<Discount> LimitDiscounts = discountMapper.selectPageByKey(result, discount);
			result.setContent(LimitDiscounts);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void end(Long id) {
		try {
			// Only the id and status fields are set, so all other columns are left as they are.
			Discount discount = new Discount();
			discount.setId(id);
			discount.setStatusId(BuyGetStatus.END.getId());
			discount.setStatus(BuyGetStatus.END.getName());
			discountMapper.updateByPrimaryKeySelective(discount);
		} catch (Exception e) {
			logger.error("end..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void end(Long[] ids) {
		try {
			// One object is reused for every id. Each pass overwrites the id before updating,
			// while the status fields stay the same.
			Discount discount = new Discount();
			for (int i = 0; i < ids.length; i++) {
				discount.setId(ids[i]);
				discount.setStatusId(BuyGetStatus.END.getId());
				discount.setStatus(BuyGetStatus.END.getName());
				discountMapper.updateByPrimaryKeySelective(discount);
			}
		} catch (Exception e) {
			logger.error("end..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void save(DiscountWrap discountWrap) {
		try {
			// dishesIds holds comma-separated "id:name" entries. For example, "12:Noodles,15:Rice"
			// splits into two entries and so creates two discounts, each with one dish.
			String[] dishesIds = discountWrap.getDiscount().getDishesIds().split(",");

			for (int i = 0; i < dishesIds.length; i++) {

				// The same Discount object is reused on every pass. Clearing its id lets each
				// insert create a new row, and the status is forced to stop and the row marked not
				// deleted, whatever the caller sent.
				Discount discount = discountWrap.getDiscount();
				discount.setId(null);
				discount.setCreateTime(new Date());
				discount.setStatusId(DiscountStatus.STOP.getId());
				discount.setStatus(DiscountStatus.STOP.getName());
				discount.setIsDelete(MarketingEnum.IS_DELETE_N.getId());
				discountMapper.insert(discount);
				// 折扣对应有效期
				MarketingTime marketingTime = discountWrap.getMarketingTime();
				// Each discount gets its own validity row, so the shared object takes a fresh id.
				marketingTime.setId(IDGenerator.generatorID());
				// The discount's id is read after its insert, so the validity and dish rows point
				// at the row just created.
				marketingTime.setMarketingId(discount.getId());
				marketingTime.setMarketingType(MarketingTimeMarketingType.DISCOUNT.getName());
				marketingTime.setMarketingTypeId(MarketingTimeMarketingType.DISCOUNT.getId());
				marketingTimeMapper.insert(marketingTime);
				// 拼接对应菜品
				DiscountDishes discountDishes = new DiscountDishes();
				// The entry "12:Noodles" gives dish id 12 and name "Noodles". An entry without a
				// colon, or with a non-numeric id, throws here after this pass's discount and
				// validity rows were already inserted, and the exception is wrapped below.
				String[] dishess = dishesIds[i].split(":");
				discountDishes.setDishesId(new Long(dishess[0]));
				discountDishes.setDishes(dishess[1]);
				discountDishes.setDiscount(discountWrap.getDiscount().getDiscountNum());
				discountDishes.setDiscountId(discount.getId());
				discountDishesMapper.insert(discountDishes);
				// start reloads the row and switches it on only if its validity start is already
				// past; otherwise the discount stays stopped until startJob picks it up.
				start(discount.getId());
			}

		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public DiscountWrap findWrap(Long id) {
		DiscountWrap discountWrap = new DiscountWrap();

		// There is no try here, so lookup failures reach the caller unwrapped. The wrap's
		// MarketingTime is not set; only the discount and its dish rows are filled in.
		Discount discount = discountMapper.selectByPrimaryKey(id);
		discountWrap.setDiscount(discount);
		List<DiscountDishes> discountDishes = discountDishesMapper.selectByDiscountId(id);
		discountWrap.setDiscountDishess(discountDishes);
		return discountWrap;
	}

	@Override
	public void update(DiscountWrap discountWrap) {
		try {
			Discount discount = discountWrap.getDiscount();
			discountMapper.updateByPrimaryKeySelective(discount);
			// The validity row is updated by its own primary key, so the wrap's MarketingTime must
			// carry that id.
			marketingTimeMapper.updateByPrimaryKeySelective(discountWrap.getMarketingTime());
			// The discount's current dish rows are reloaded and each gets the new discount number.
			// No dish link is added or removed here.
			List<DiscountDishes> discountDishess = discountDishesMapper.selectByDiscountId(discount.getId());
			for (int i = 0; i < discountDishess.size(); i++) {
				DiscountDishes discountDishes = discountDishess.get(i);
				discountDishes.setDiscount(discount.getDiscountNum());
				discountDishesMapper.updateByPrimaryKeySelective(discountDishes);
			}
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void start(Long id) {
		// 判断有效时间
		Discount discount = discountMapper.selectByPrimaryKey(id);
		// Reads the validity row from the loaded discount, so an unknown id, or a discount without
		// a loaded MarketingTime, throws NullPointerException unwrapped. Unlike startJob, this
		// does not check the has-valid-date flag.
		if (DateUtil.isBeforeNow(discount.getMarketingTime().getValidDateStart())) {
			discount.setStatusId(DiscountStatus.START.getId());
			discount.setStatus(SaleStatus.START.getName());
			discountMapper.updateByPrimaryKeySelective(discount);
		}

	}

	@Override
	public void deleteSaleDishes(Long id) {
		// Removes one dish link row by its own id and leaves the discount itself untouched.
		discountDishesMapper.deleteByPrimaryKey(id);
	}
	/**
	 * 定时任务结束折扣活动
	 */
	@Override
	public void endJob() {
		Discount coupon=new Discount();
		coupon.setStatusId(CouponStatus.START.getId());
		// The probe carries only a status id, so the lookup is narrowed by the started status.
		List<Discount> coupons=discountMapper.selectByKey(coupon);
		for(Discount discount:coupons)
		{
			// Ends only discounts whose validity row has fixed dates and whose end date is already
			// past. Discounts without fixed dates stay started.
			if(discount.getMarketingTime().getHasValidDate()==MarketingTimeEnum.HAS_VILID_DATE_Y.getId()&&DateUtil.isBeforeNow(discount.getMarketingTime().getValidDateEnd()))
			{
				discount.setStatusId(CouponStatus.END.getId());
				discount.setStatus(CouponStatus.END.getName());
				discountMapper.updateByPrimaryKeySelective(discount);
			}
		}
		
	}
	/**
	 * 定时任务开始折扣活动
	 */
	@Override
	public void startJob() {
		Discount coupon=new Discount();
		coupon.setStatusId(CouponStatus.STOP.getId());
		List<Discount> coupons=discountMapper.selectByKey(coupon);
		for(Discount discount:coupons)
		{
			// Applies the same rule to stopped discounts using the start date: one with fixed
			// dates that began before now is switched on.
			if(discount.getMarketingTime().getHasValidDate()==MarketingTimeEnum.HAS_VILID_DATE_Y.getId()&&DateUtil.isBeforeNow(discount.getMarketingTime().getValidDateStart()))
			{
				discount.setStatusId(CouponStatus.START.getId());
				discount.setStatus(CouponStatus.START.getName());
				discountMapper.updateByPrimaryKeySelective(discount);
			}
		}
		
	}

}
