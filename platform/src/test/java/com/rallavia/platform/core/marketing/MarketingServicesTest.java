/*
 * Runs the marketing area against the started context. Each scheduled job is called directly to
 * move campaigns between states by their dates, and coupons handed to users are priced against a
 * bill. All times are set relative to now through days: a row starting yesterday and ending
 * tomorrow is running, one ending yesterday is over, and one starting tomorrow is still to come.
 * Messages, activities, offers, coupon templates and meals use CommodityStatus ids; buy-gets,
 * discounts and sales use CouponStatus ids. Store, user, item and dish keys come from
 * System.nanoTime so rows left in the shared database do not match.
 */
package com.rallavia.platform.core.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.marketing.job.ActivityMessageTaskJob;
import com.rallavia.platform.core.marketing.job.ActivityTaskJob;
import com.rallavia.platform.core.marketing.job.BuyGetTaskJob;
import com.rallavia.platform.core.marketing.job.CommodityActivityTaskJob;
import com.rallavia.platform.core.marketing.job.CouponTaskJob;
import com.rallavia.platform.core.marketing.job.DiscountTaskJob;
import com.rallavia.platform.core.marketing.job.MealTaskJob;
import com.rallavia.platform.core.marketing.job.SaleTaskJob;
import com.rallavia.platform.domain.marketing.CouponEnum;
import com.rallavia.platform.domain.marketing.CouponStatus;
import com.rallavia.platform.domain.marketing.CouponUserEnum;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.marketing.MarketingTimeEnum;
import com.rallavia.platform.domain.marketing.entity.Activity;
import com.rallavia.platform.domain.marketing.entity.ActivityMessage;
import com.rallavia.platform.domain.marketing.entity.BuyGet;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewCash;
import com.rallavia.platform.domain.marketing.entity.CouponNewFull;
import com.rallavia.platform.domain.marketing.entity.CouponUser;
import com.rallavia.platform.domain.marketing.entity.Discount;
import com.rallavia.platform.domain.marketing.entity.DiscountPlan;
import com.rallavia.platform.domain.marketing.entity.MarketingService;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.domain.marketing.entity.Meal;
import com.rallavia.platform.domain.marketing.entity.MealItem;
import com.rallavia.platform.domain.marketing.entity.MealStoreRelate;
import com.rallavia.platform.domain.marketing.entity.Sale;
import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.marketing.wrap.BuyGetWrap;
import com.rallavia.platform.domain.marketing.wrap.DiscountWrap;
import com.rallavia.platform.domain.marketing.wrap.SaleWrap;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.CommodityActivity;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.facade.marketing.ActivityMessageService;
import com.rallavia.platform.facade.marketing.ActivityService;
import com.rallavia.platform.facade.marketing.BuyGetService;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponNewService;
import com.rallavia.platform.facade.marketing.CouponUserService;
import com.rallavia.platform.facade.marketing.DiscountPlanService;
import com.rallavia.platform.facade.marketing.DiscountService;
import com.rallavia.platform.facade.marketing.MarketingServiceService;
import com.rallavia.platform.facade.marketing.MarketingTimeService;
import com.rallavia.platform.facade.marketing.MealService;
import com.rallavia.platform.facade.marketing.MealStoreRelateService;
import com.rallavia.platform.facade.marketing.SaleService;
import com.rallavia.platform.facade.store.CommodityActivityService;
import com.rallavia.platform.facade.store.CommodityItemService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.start.PlatformConfig;
import com.rallavia.platform.start.Remote;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The marketing area through the context as the start builds it, against MariaDB: each job opens and
 * closes its campaigns by date, and coupons handed to users take their amount off a bill.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = PlatformConfig.class)
public class MarketingServicesTest {

	/**
	 * The three states the date-driven jobs move messages, activities, offers, coupon templates
	 * and meals through.
	 */
	private static final int PREPARING = CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId();
	private static final int DOING = CommodityStatus.COMMODITY_ACTIVITY_DOING.getId();
	private static final int EXPIRED = CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId();

	@Autowired
	private HttpServer hessianServer;
	@Autowired
	private ActivityMessageTaskJob activityMessageTaskJob;
	@Autowired
	private ActivityTaskJob activityTaskJob;
	@Autowired
	private BuyGetTaskJob buyGetTaskJob;
	@Autowired
	private CommodityActivityTaskJob commodityActivityTaskJob;
	@Autowired
	private CouponTaskJob couponTaskJob;
	@Autowired
	private DiscountTaskJob discountTaskJob;
	@Autowired
	private MealTaskJob mealTaskJob;
	@Autowired
	private SaleTaskJob saleTaskJob;
	@Autowired
	private ActivityMessageService activityMessageService;
	@Autowired
	private ActivityService activityService;
	@Autowired
	private CommodityActivityService commodityActivityService;
	@Autowired
	private CommodityItemService commodityItemService;
	@Autowired
	private CouponAdapterService couponAdapterService;
	@Autowired
	private CouponNewService couponNewService;
	@Autowired
	private CouponUserService couponUserService;
	@Autowired
	private MealStoreRelateService mealStoreRelateService;
	@Autowired
	private StoreService storeService;

	/** now plus the given days */
	private static Date days(int days) {
		// 24L turns the product into a long. For example 30 days is 2,592,000,000 ms, past the int
		// limit, and is still computed correctly.
		return new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000);
	}

	/**
	 * Builds a MarketingTime with its validity flag on and a window from startDays to endDays
	 * relative to now.
	 */
	private static MarketingTime validity(int startDays, int endDays) {
		MarketingTime time = new MarketingTime();
		time.setHasValidDate(MarketingTimeEnum.HAS_VILID_DATE_Y.getId());
		time.setValidDateStart(days(startDays));
		time.setValidDateEnd(days(endDays));
		return time;
	}

	/**
	 * Inserts a message and returns the same instance. The tests read its id afterwards, so insert
	 * must fill the id in.
	 */
	private ActivityMessage message(Long storeId, int status, int startDays, int endDays) {
		ActivityMessage message = new ActivityMessage();
		message.setStoreId(storeId);
		message.setStatusId(status);
		message.setStartTime(days(startDays));
		message.setEndTime(days(endDays));
		activityMessageService.insert(message);
		return message;
	}

	@Test
	public void activityMessageJobOpensAndClosesMessagesAndAStoreFindsOnlyItsOwn() {
		// Each message gets its own store id (storeId, +1 and +2) so the store lookup below can
		// tell them apart.
		Long storeId = System.nanoTime();
		ActivityMessage started = message(storeId, PREPARING, -1, 1);
		ActivityMessage over = message(storeId + 1, PREPARING, -2, -1);
		ActivityMessage later = message(storeId + 2, PREPARING, 1, 2);
		// The start job runs first and the end job second. The message running now ends doing, the
		// one already over ends expired, and the future one stays preparing.
		activityMessageTaskJob.updateActivityStartStatusJob();
		activityMessageTaskJob.updateActivityEndStatusJob();
		assertEquals(Integer.valueOf(DOING), activityMessageService.selectByPrimaryKey(started.getId()).getStatusId());
		// For the expired message the test reads the status name rather than the id.
		assertEquals(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName(), activityMessageService.selectByPrimaryKey(over.getId()).getStatus());
		assertEquals(Integer.valueOf(PREPARING), activityMessageService.selectByPrimaryKey(later.getId()).getStatusId());

		// selectByStoreId returns the one message of that store, and null for a store that has
		// none.
		assertEquals(later.getId(), activityMessageService.selectByStoreId(storeId + 2).getId());
		assertNull(activityMessageService.selectByStoreId(storeId + 3));
	}

	@Test
	public void activityJobOpensAndClosesActivities() {
		Activity over = new Activity();
		over.setStatusId(PREPARING);
		over.setStartTime(days(-2));
		over.setEndTime(days(-1));
		activityService.insert(over);
		Activity later = new Activity();
		later.setStatusId(PREPARING);
		later.setStartTime(days(1));
		later.setEndTime(days(2));
		activityService.insert(later);
		// The over activity began two days ago, so the start job alone moves it to doing. Only the
		// end job then expires it, while the future one stays preparing through both.
		activityTaskJob.updateActivityStartStatusJob();
		assertEquals(Integer.valueOf(DOING), activityService.selectByPrimaryKey(over.getId()).getStatusId());
		activityTaskJob.updateActivityEndStatusJob();
		assertEquals(Integer.valueOf(EXPIRED), activityService.selectByPrimaryKey(over.getId()).getStatusId());
		assertEquals(Integer.valueOf(PREPARING), activityService.selectByPrimaryKey(later.getId()).getStatusId());
	}

	@Test
	public void commodityActivityJobExpiresAnOfferAndMakesItsItemNormalAgain() {
		CommodityItem item = new CommodityItem();
		item.setCommodityId(System.nanoTime());
		// A nanoTime commodity id keeps this item apart from others; the offer below points at it
		// by id.
		commodityItemService.insert(item);
		CommodityActivity offer = new CommodityActivity();
		offer.setItemId(item.getId());
		offer.setType(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId());
		offer.setStatus(PREPARING);
		offer.setActiveStartTime(days(-2));
		offer.setActiveEndTime(days(-1));
		commodityActivityService.insert(offer);
		// The offer is typed as specific. After both jobs the past offer is expected to be expired
		// and its item's type set back to normal.
		commodityActivityTaskJob.updateStartStatusJob();
		commodityActivityTaskJob.updateEndStatusJob();
		assertEquals(Integer.valueOf(EXPIRED), commodityActivityService.selectByPrimaryKey(offer.getId()).getStatus());
		assertEquals(Integer.valueOf(CommodityStatus.COMMODITY_TYPE_NORMAL.getId()), commodityItemService.selectByPrimaryKey(item.getId()).getTypeId());
	}

	@Test
	public void buyGetsAreSetUpOverHessianAndOpenedAndClosedByTheirJob() throws Exception {
		BuyGetService buyGets = Remote.facade(hessianServer, BuyGetService.class, "buyGet");
		// Three buy-gets are created, running, over and later. Before any job runs, the running
		// one is still expected to be STOP.
		BuyGet running = buyGet(buyGets, validity(-1, 1));
		BuyGet over = buyGet(buyGets, validity(-2, -1));
		BuyGet later = buyGet(buyGets, validity(1, 2));
		assertEquals(Integer.valueOf(CouponStatus.STOP.getId()), buyGets.find(running.getId()).getStatusId());
		// startJob, then expireJob: running goes to START, over to END, and later stays STOP.
		buyGetTaskJob.startJob();
		buyGetTaskJob.expireJob();
		assertEquals(Integer.valueOf(CouponStatus.START.getId()), buyGets.find(running.getId()).getStatusId());
		assertEquals(Integer.valueOf(CouponStatus.END.getId()), buyGets.find(over.getId()).getStatusId());
		assertEquals(Integer.valueOf(CouponStatus.STOP.getId()), buyGets.find(later.getId()).getStatusId());

		// delete sets later's status to DELETE instead of removing the row, and the row keeps its
		// marketing time with the validity flag.
		buyGets.delete(later.getId());
		assertEquals(Integer.valueOf(CouponStatus.DELETE.getId()), buyGets.find(later.getId()).getStatusId());
		assertEquals(Integer.valueOf(MarketingTimeEnum.HAS_VILID_DATE_Y.getId()), buyGets.find(later.getId()).getMarketingTime().getHasValidDate());
	}

	/**
	 * Saves a wrap of a blank BuyGet and the given time through the proxy and returns the wrap's
	 * BuyGet; callers then look it up by its id.
	 */
	private BuyGet buyGet(BuyGetService buyGets, MarketingTime time) {
		BuyGetWrap wrap = new BuyGetWrap();
		wrap.setBuyGet(new BuyGet());
		wrap.setMarketingTime(time);
		buyGets.save(wrap);
		return wrap.getBuyGet();
	}

	@Test
	public void couponJobOpensAndExpiresCoupons() {
		// One template is inside its window but still preparing, and one is past its end but still
		// doing. The two jobs are expected to make them doing and expired.
		CouponNew running = coupon(PREPARING, -1, 1);
		CouponNew over = coupon(DOING, -2, -1);
		couponTaskJob.updateStartStatusJob();
		couponTaskJob.updateEndStatusJob();
		assertEquals(Integer.valueOf(DOING), couponNewService.selectByPrimaryKey(running.getId()).getStatus());
		assertEquals(Integer.valueOf(EXPIRED), couponNewService.selectByPrimaryKey(over.getId()).getStatus());
	}

	/**
	 * Builds a cash coupon with the given status and window, then inserts it through the adapter
	 * along with its type id.
	 */
	private CouponNew coupon(int status, int startDays, int endDays) {
		CouponNewCash coupon = new CouponNewCash();
		coupon.setCouponType(CouponEnum.COUPON_TYPE_CASH.getId());
		coupon.setStatus(status);
		coupon.setStartTime(days(startDays));
		coupon.setEndTime(days(endDays));
		couponAdapterService.insertCouponNew(coupon, coupon.getCouponType());
		return coupon;
	}

	@Test
	public void discountsAreSetUpPerDishOverHessianAndOpenedAndClosedByTheirJob() throws Exception {
		DiscountService discounts = Remote.facade(hessianServer, DiscountService.class, "discount");
		MarketingTimeService times = Remote.facade(hessianServer, MarketingTimeService.class, "marketingTime");
		// Two dishes are written as id:name pairs separated by a comma. Saving one wrap is
		// expected to produce one Discount per dish, two rows found by this key.
		String dishes = System.nanoTime() + ":汤," + (System.nanoTime() + 1) + ":饭";
		DiscountWrap wrap = new DiscountWrap();
		wrap.setDiscount(new Discount());
		wrap.getDiscount().setDishesIds(dishes);
		wrap.getDiscount().setDiscountNum(8.5F);
		wrap.setMarketingTime(validity(1, 2));
		discounts.save(wrap);

		Discount condition = new Discount();
		condition.setDishesIds(dishes);
		List<Discount> saved = discounts.findByKey(condition);
		assertEquals(2, saved.size());
		// A page size of 1 caps the content at one of the two rows; no current page is set.
		Pagination<Discount> one = new Pagination<Discount>();
		one.setPageSize(1);
		assertEquals(1, discounts.findPageByKey(one, condition).getContent().size());
		Discount first = saved.get(0);
		assertEquals(Integer.valueOf(CouponStatus.STOP.getId()), first.getStatusId());
		// The 8.5 given on the Discount appears on the first dish entry of its wrap.
		assertEquals(Float.valueOf(8.5F), discounts.findWrap(first.getId()).getDiscountDishess().get(0).getDiscount());

		// Only the first discount's start is moved to yesterday, through the marketing time
		// service. The start job then opens it, while the second keeps its own time starting
		// tomorrow and stays STOP.
		MarketingTime time = first.getMarketingTime();
		time.setValidDateStart(days(-1));
		times.update(time);
		discountTaskJob.startJob();
		assertEquals(Integer.valueOf(CouponStatus.START.getId()), discounts.find(first.getId()).getStatusId());
		assertEquals(Integer.valueOf(CouponStatus.STOP.getId()), discounts.find(saved.get(1).getId()).getStatusId());
		// Moving the end to yesterday as well lets expireJob set the first discount to END.
		time.setValidDateEnd(days(-1));
		times.update(time);
		discountTaskJob.expireJob();
		assertEquals(Integer.valueOf(CouponStatus.END.getId()), discounts.find(first.getId()).getStatusId());
	}

	@Test
	public void salesStartWhenSavedInTheirTimeAndAreOpenedAndClosedByTheirJob() throws Exception {
		SaleService sales = Remote.facade(hessianServer, SaleService.class, "sale");
		// A sale saved inside its window, from two days ago to tomorrow, is expected to be START
		// at once without any job run. One starting tomorrow is STOP.
		Sale current = sale(sales, validity(-2, 1));
		Sale later = sale(sales, validity(1, 2));
		assertEquals(Integer.valueOf(CouponStatus.START.getId()), current.getStatusId());
		assertEquals(Integer.valueOf(CouponStatus.STOP.getId()), later.getStatusId());
		// The 9.9 set in sale is copied onto the sale's dish entry. Updating the wrap with 8.8
		// must change that entry too.
		assertEquals(Float.valueOf(9.9F), sales.findWrap(later.getId()).getSaleDishess().get(0).getPrice());
		later.setPrice(8.8F);
		SaleWrap changed = new SaleWrap();
		changed.setSale(later);
		changed.setMarketingTime(later.getMarketingTime());
		sales.update(changed);
		assertEquals(Float.valueOf(8.8F), sales.findWrap(later.getId()).getSaleDishess().get(0).getPrice());

		// Same steps as for discounts: the start is moved to yesterday and the start job runs,
		// then the end is moved to yesterday and the expire job runs. The current sale, ending
		// tomorrow, stays START throughout.
		MarketingTime time = later.getMarketingTime();
		time.setValidDateStart(days(-1));
		Remote.facade(hessianServer, MarketingTimeService.class, "marketingTime").update(time);
		saleTaskJob.startJob();
		assertEquals(Integer.valueOf(CouponStatus.START.getId()), sales.find(later.getId()).getStatusId());
		time.setValidDateEnd(days(-1));
		Remote.facade(hessianServer, MarketingTimeService.class, "marketingTime").update(time);
		saleTaskJob.expireJob();
		assertEquals(Integer.valueOf(CouponStatus.END.getId()), sales.find(later.getId()).getStatusId());
		assertEquals(Integer.valueOf(CouponStatus.START.getId()), sales.find(current.getId()).getStatusId());
	}

	/**
	 * Saves a sale for one fresh dish key at price 9.9. It returns the stored row, read back by
	 * that unique key, which carries the id and marketing time the test uses.
	 */
	private Sale sale(SaleService sales, MarketingTime time) {
		String dishes = System.nanoTime() + ":鱼";
		SaleWrap wrap = new SaleWrap();
		wrap.setSale(new Sale());
		wrap.getSale().setDishesIds(dishes);
		wrap.getSale().setPrice(9.9F);
		wrap.setMarketingTime(time);
		sales.save(wrap);
		Sale condition = new Sale();
		condition.setDishesIds(dishes);
		return sales.findByKey(condition).get(0);
	}

	@Test
	public void mealsAreSetUpWithItemsForStoresAndOpenedAndClosedByTheirJob() throws Exception {
		MealService meals = Remote.facade(hessianServer, MealService.class, "meal");
		Long storeId = System.nanoTime();
		// Both meals belong to one store. Meal status ids are Long, so the expected values are
		// wrapped with Long.valueOf.
		Meal running = meal(meals, storeId, PREPARING, -1, 1);
		Meal over = meal(meals, storeId, DOING, -2, -1);
		mealTaskJob.updateStartStatusJob();
		mealTaskJob.updateEndStatusJob();
		assertEquals(Long.valueOf(DOING), meals.selectByPrimaryKey(running.getId()).getStatusId());
		assertEquals(Long.valueOf(EXPIRED), meals.selectByPrimaryKey(over.getId()).getStatusId());

		// The store's two meals come back as views with the running meal first, each carrying its
		// items; the item name comes from meal.
		List<MealView> views = meals.findByStoreId(storeId);
		assertEquals(2, views.size());
		assertEquals(running.getId(), views.get(0).getMealId());
		assertEquals("可乐", views.get(0).getMealItems().get(0).getCommodityName());

		MealStoreRelate relate = new MealStoreRelate();
		relate.setMealId(running.getId());
		// insertBatch gets a comma-separated list of two store ids, and the single relate is
		// expected to end up holding the second one.
		mealStoreRelateService.insertBatch(storeId + "," + (storeId + 1), Arrays.asList(relate), 7L);
		assertEquals(Long.valueOf(storeId + 1), mealStoreRelateService.selectByPrimaryKey(relate.getId()).getStoreId());
	}

	/**
	 * Builds a meal for the store with the given status and window and one item named 可乐, then
	 * inserts it through the proxy.
	 */
	private Meal meal(MealService meals, Long storeId, int status, int startDays, int endDays) {
		Meal meal = new Meal();
		meal.setStoreId(storeId);
		meal.setStatusId(Long.valueOf(status));
		meal.setStartTime(days(startDays));
		meal.setEndTime(days(endDays));
		MealItem item = new MealItem();
		item.setMealId(meal.getId());
		item.setCommodityName("可乐");
		meal.setMealItems(Arrays.asList(item));
		meals.insert(meal);
		return meal;
	}

	@Test
	public void couponsHandedToAUserTakeTheirAmountOffABillOverHessian() throws Exception {
		CouponAdapterService adapter = Remote.facade(hessianServer, CouponAdapterService.class, "couponAdapter");
		CouponUserService couponUsers = Remote.facade(hessianServer, CouponUserService.class, "couponUser");
		// A fresh store and a nanoTime user id keep these claims apart from other runs.
		Store store = new Store();
		store.setName("店" + UUID.randomUUID());
		storeService.save(store);
		Long userId = System.nanoTime();

		// Cash coupon: 10 off, a single copy left, at most one per user.
		CouponNewCash cash = new CouponNewCash();
		cash.setCouponType(CouponEnum.COUPON_TYPE_CASH.getId());
		cash.setMinusMomeny(10F);
		cash.setRemainAmount(1);
		cash.setPerGetLimit(1);
		adapter.insertCouponNew(cash, cash.getCouponType());
		// Full coupon: 20 off once the bill reaches 100, five copies, one per user. The adapter
		// must read it back as a CouponNewFull.
		CouponNewFull full = new CouponNewFull();
		full.setCouponType(CouponEnum.COUPON_TYPE_FULL.getId());
		full.setReachMomeny(100F);
		full.setMinusMomeny(20F);
		full.setRemainAmount(5);
		full.setPerGetLimit(1);
		adapter.insertCouponNew(full, full.getCouponType());
		assertTrue(adapter.selectByPrimaryKey(full.getId().longValue()) instanceof CouponNewFull);

		// The user claims one of each coupon at the new store.
		couponUsers.save(userId, cash.getId(), store.getId());
		couponUsers.save(userId, full.getId(), store.getId());
		// At a bill of 50 only the cash coupon applies (50 < 100) and is worth 10. At 100 both
		// apply, and the full one comes second, worth 20 and still unused.
		List<CouponUser> small = couponUsers.findCalcCouponUserByUserId(userId, store.getId(), 50F);
		assertEquals(1, small.size());
		assertEquals(Float.valueOf(10F), small.get(0).getDiscountFee());
		List<CouponUser> large = couponUsers.findCalcCouponUserByUserId(userId, store.getId(), 100F);
		assertEquals(2, large.size());
		assertEquals(Float.valueOf(20F), large.get(1).getDiscountFee());
		assertEquals(CouponUserEnum.NoUse.getName(), large.get(1).getState());

		// the last cash coupon is gone: it ends, and nobody gets it twice
		CouponNew taken = adapter.selectByPrimaryKey(cash.getId().longValue());
		// One claim took remainAmount from 1 to 0. For this user the full coupon's isGet is
		// expected to read COUPON_IS_GET_N.
		assertEquals(Integer.valueOf(0), taken.getRemainAmount());
		assertEquals(CouponStatus.END.getId(), taken.getStatus());
		assertEquals(CouponEnum.COUPON_IS_GET_N.getId(), adapter.find(full.getId(), userId).getIsGet());
		Store other = new Store();
		other.setName("店" + UUID.randomUUID());
		storeService.save(other);
		// A second claim of the full coupon by the same user must be refused with
		// ServiceException, at the original store and at another one, in line with its per-user
		// limit of 1.
		for (Store at : new Store[] { store, other }) {
			try {
				couponUsers.save(userId, full.getId(), at.getId());
				fail("claimed twice");
			} catch (ServiceException expected) {
			}
		}
		try {
			// Called on the injected bean rather than the proxy: another user claiming the
			// exhausted cash coupon is expected to get ManagerException.
			couponUserService.save(userId + 1, cash.getId(), store.getId());
			fail("none left");
		} catch (ManagerException expected) {
		}

		// a used coupon takes nothing off any more
		couponUsers.use(userId, full.getId());
		// Once the full coupon is used, only the cash coupon still counts at a bill of 100.
		assertEquals(1, couponUsers.findCalcCouponUserByUserId(userId, store.getId(), 100F).size());
	}

	@Test
	public void discountPlansServicesAndActivitiesAreKeptByStoreOverHessian() throws Exception {
		Long storeId = System.nanoTime();
		DiscountPlanService plans = Remote.facade(hessianServer, DiscountPlanService.class, "discountPlan");
		DiscountPlan plan = new DiscountPlan();
		plan.setStoreId(storeId);
		// One plan goes through save, update, find, findByKey and delete; find after delete
		// returns null.
		plans.save(plan);
		plan.setIsDiscount(MarketingEnum.DISCOUNTPLAN_IS_DISCOUNT_Y.getId());
		plans.update(plan);
		assertEquals(plan.getIsDiscount(), plans.find(plan.getId()).getIsDiscount());
		assertEquals(plan.getId(), plans.findByKey(plan).get(0).getId());
		plans.delete(plan.getId());
		assertNull(plans.find(plan.getId()));
		// the plans saved together are one group
		DiscountPlan lunch = new DiscountPlan();
		lunch.setStoreId(storeId);
		lunch.setIsDiscount(MarketingEnum.DISCOUNTPLAN_IS_DISCOUNT_Y.getId());
		DiscountPlan dinner = new DiscountPlan();
		dinner.setStoreId(storeId);
		dinner.setIsDiscount(MarketingEnum.DISCOUNTPLAN_IS_DISCOUNT_Y.getId());
		plans.save(Arrays.asList(lunch, dinner));
		// The deleted plan no longer counts. findGroupByStoreId yields one row per group, and that
		// row's groupId leads back to both plans.
		List<DiscountPlan> groups = plans.findGroupByStoreId(storeId);
		assertEquals(1, groups.size());
		assertEquals(2, plans.findByGroupId(groups.get(0).getGroupId()).size());

		MarketingServiceService services = Remote.facade(hessianServer, MarketingServiceService.class, "marketingService");
		MarketingService first = new MarketingService();
		first.setStoreId(storeId);
		services.save(first);
		MarketingService second = new MarketingService();
		second.setStoreId(storeId);
		services.save(second);
		// second is saved, changed to num 500 and updated through the proxy before the page query.
		second.setNum(500);
		services.update(second);
		Pagination<MarketingService> page = new Pagination<MarketingService>();
		page.setPageSize(1);
		page.setCurrentPage(2);
		// first as the condition matches both services of the store. Page 2 of size 1 is expected
		// to hold second, showing the updated num of 500.
		Pagination<MarketingService> result = services.findPageByKey(page, first);
		assertEquals(2, result.getTotalRows());
		assertEquals(Integer.valueOf(500), result.getContent().get(0).getNum());
		assertEquals(first.getId(), services.find(first.getId()).getId());
		// The array form of delete removes both, so findByKey with the same condition finds none.
		services.delete(new Long[] { first.getId(), second.getId() });
		assertEquals(0, services.findByKey(first).size());

		Activity activity = new Activity();
		activity.setStoreId(storeId);
		activityService.insert(activity);
		// An activity inserted through the local bean is found by store id through a Hessian proxy
		// of ActivityService.
		assertEquals(activity.getId(), Remote.facade(hessianServer, ActivityService.class, "activity").findByStoreId(storeId).get(0).getId());
	}
}
