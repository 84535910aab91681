/*
 * Creates, reads, updates, pages and audits restaurant store records, and is registered both as
 * the Spring bean "storeService" and as a Hessian service. Writes start from the main store row
 * and then add child rows keyed by its generated id. Reads gather the store, its view, hours,
 * score, pictures, map, tags, service and business data into one StoreWrap. Paged searches first
 * count matching rows, then build a fresh Pagination from that total and the caller's page number
 * and size. Most mapper failures are logged and rethrown as MapperException; the audit reports
 * problems as ManagerException.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreScoreMapper;
import com.rallavia.platform.dal.store.mapper.BusinessHoursMapper;
import com.rallavia.platform.dal.store.mapper.DinnerTableMapper;
import com.rallavia.platform.dal.store.mapper.DishesMapper;
import com.rallavia.platform.dal.store.mapper.StoreBusinessHoursMapper;
import com.rallavia.platform.dal.store.mapper.StoreBusinessMapper;
import com.rallavia.platform.dal.store.mapper.StoreEnvironmentMapper;
import com.rallavia.platform.dal.store.mapper.StoreFeatureMapper;
import com.rallavia.platform.dal.store.mapper.StoreMapMapper;
import com.rallavia.platform.dal.store.mapper.StoreMapper;
import com.rallavia.platform.dal.store.mapper.StoreOperatorMapper;
import com.rallavia.platform.dal.store.mapper.StorePictureMapper;
import com.rallavia.platform.dal.store.mapper.StoreServiceMapper;
import com.rallavia.platform.dal.store.mapper.StoreTagsMapper;
import com.rallavia.platform.dal.store.mapper.StoreTradeMapper;
import com.rallavia.platform.dal.store.mapper.StoreViewMapper;
import com.rallavia.platform.dal.store.mapper.UserStoreMapper;
import com.rallavia.platform.domain.configure.Order;
import com.rallavia.platform.domain.marketing.entity.Activity;
import com.rallavia.platform.domain.marketing.entity.ActivityMessage;
import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.domain.store.StoreBookingDinnerOrder;
import com.rallavia.platform.domain.store.StoreEnum;
import com.rallavia.platform.domain.store.StoreOperatorStatus;
import com.rallavia.platform.domain.store.StoreServiceEnum;
import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Dishes;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.StoreBusiness;
import com.rallavia.platform.domain.store.entity.StoreBusinessHours;
import com.rallavia.platform.domain.store.entity.StoreEnvironment;
import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.domain.store.entity.StoreMap;
import com.rallavia.platform.domain.store.entity.StoreOperator;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.domain.store.entity.StoreTags;
import com.rallavia.platform.domain.store.entity.StoreTrade;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.domain.store.wrap.StoreOperatorWrap;
import com.rallavia.platform.domain.store.wrap.StoreSnackWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.marketing.ActivityMessageService;
import com.rallavia.platform.facade.marketing.ActivityService;
import com.rallavia.platform.facade.marketing.CouponAdapterService;
import com.rallavia.platform.facade.marketing.CouponService;
import com.rallavia.platform.facade.order.LineupService;
import com.rallavia.platform.facade.sns.StoreCollectService;
import com.rallavia.platform.facade.store.BusinessHoursService;
import com.rallavia.platform.facade.store.StoreFeatureService;
import com.rallavia.platform.facade.store.StorePictureService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.sf.cglib.beans.BeanCopier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店信息
 * 
 */
@Service("storeService")
@HessianService("store")
public class StoreServiceImpl implements StoreService {

	private static float STORE_SCORE = 99.0F;

	@Autowired
	ActivityMessageService activityMessageService;

	@Autowired
	ActivityService activityService;

	@Autowired
	BusinessHoursMapper businessHoursMapper;

	@Autowired
	BusinessHoursService businessHoursService;

	@Autowired
	CouponAdapterService couponAdapterService;

	@Autowired
	CouponService couponService;

	@Autowired
	DinnerTableMapper dinnerTableMapper;

	@Autowired
	DishesMapper dishesMapper;

	@Autowired
	LineupService lineupService;

	@Autowired
	StoreBusinessHoursMapper storeBusinessHoursMapper;

	@Autowired
	StoreBusinessMapper storeBusinessMapper;

	@Autowired
	StoreCollectService storeCollectService;

	@Autowired
	StoreEnvironmentMapper storeEnvironmentMapper;

	@Autowired
	StoreFeatureMapper storeFeatureMapper;

	@Autowired
	StoreFeatureService storeFeatureService;

	@Autowired
	StoreMapMapper storeMapMapper;

	@Autowired
	StoreMapper storeMapper;

	@Autowired
	StoreOperatorMapper storeOperatorMapper;

	@Autowired
	StorePictureMapper storePictureMapper;

	@Autowired
	StorePictureService storePictureService;

	@Autowired
	StoreScoreMapper storeScoreMapper;

	@Autowired
	StoreServiceMapper storeServiceMapper;

	@Autowired
	StoreTagsMapper storeTagsMapper;

	@Autowired
	StoreTradeMapper storeTradeMapper;

	@Autowired
	StoreViewMapper storeViewMapper;

	@Autowired
	private UserStoreMapper userStoreMapper;

	private Logger logger = LoggerFactory.getLogger(StoreServiceImpl.class);

	@Override
	public Store save(Store store) {
		// Only the create time is filled in here. Status and audit fields keep whatever the caller
		// set, and no child rows are created. The same instance is returned, so anything the
		// insert writes back onto it is visible to the caller.
		store.setCreateTime(new Date());
		try {
			storeMapper.insert(store);
		} catch (Exception e) {
			// MapperException is thrown from a method with no throws clause, so it is unchecked.
			// The original exception is kept as its cause.
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return store;
	}

	@Override
	public StoreWrap save(StoreWrap storeWrap) {
		// Inserts eight rows in a fixed order: the store, then business, score, map, trade, logo
		// picture, environment and service rows. Any failure along the way is logged and rethrown
		// as MapperException.
		try {
			// store
			storeWrap.getStore().setCreateTime(new Date());
			// A new store always starts in the default status and is marked unaudited. Only
			// storeAudit switches it to audited.
			storeWrap.getStore().setStatus(StoreEnum.STATUS_DEFAULT.getName());
			storeWrap.getStore().setStatusId(StoreEnum.STATUS_DEFAULT.getId());
			storeWrap.getStore().setStatusAudit(StoreEnum.STATUS_AUDIT_NO.getName());
			storeWrap.getStore().setStatusAuditId(StoreEnum.STATUS_AUDIT_NO.getId());
			// The store must be inserted first. Every child row below reads getStore().getId()
			// after this call, so the insert has to put the generated key back onto the Store
			// object.
			storeMapper.insert(storeWrap.getStore());
			// storeBusiness
			if (storeWrap.getStoreBusiness() == null) {
				storeWrap.setStoreBusiness(new StoreBusiness());
			}
			storeWrap.getStoreBusiness().setStoreId(storeWrap.getStore().getId());
			storeBusinessMapper.insert(storeWrap.getStoreBusiness());
			// storeScore
			StoreScore storeScore = new StoreScore();
			storeScore.setStoreId(storeWrap.getStore().getId());
			storeScore.setServiceScore(0.0F);
			storeScore.setScore(0.0F);
			storeScore.setTasteScore(0.0F);
			storeScore.setEnvironmentScore(0.0F);
			storeScoreMapper.insert(storeScore);
			// storeMap
			if (storeWrap.getStoreMap() == null) {
				storeWrap.setStoreMap(new StoreMap());
			}
			storeWrap.getStoreMap().setStoreId(storeWrap.getStore().getId());
			storeMapMapper.insert(storeWrap.getStoreMap());
			// storeTrade
			StoreTrade storeTrade = new StoreTrade();
			storeTrade.setStoreId(storeWrap.getStore().getId());
			storeTradeMapper.insert(storeTrade);
			// storePicture
			StorePicture storePicture = new StorePicture();
			storePicture.setStoreId(storeWrap.getStore().getId());
			storePicture.setTypeId(PictureType.STORE_LOGO.getId());
			storePicture.setType(PictureType.STORE_LOGO.getName());
			storePictureMapper.insert(storePicture);
			// StoreEnvironment
			if (storeWrap.getStoreEnvironment() != null) {
				storeWrap.getStoreEnvironment().setStoreId(storeWrap.getStore().getId());
				storeEnvironmentMapper.insert(storeWrap.getStoreEnvironment());
			} else {
				StoreEnvironment storeEnvironment = new StoreEnvironment();
				storeEnvironment.setStoreId(storeWrap.getStore().getId());
				storeEnvironmentMapper.insert(storeEnvironment);
			}
			// StoreService
			if (storeWrap.getStoreService() != null) {
				storeWrap.getStoreService().setStoreId(storeWrap.getStore().getId());
				storeServiceMapper.insert(storeWrap.getStoreService());
			} else {
				// The entity is written with its full package name because the simple name
				// StoreService already refers to the imported facade interface this class
				// implements.
				com.rallavia.platform.domain.store.entity.StoreService storeService = new com.rallavia.platform.domain.store.entity.StoreService();
				storeService.setStoreId(storeWrap.getStore().getId());
				storeServiceMapper.insert(storeService);
			}

		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return storeWrap;
	}

	@Override
	public void delete(Long id) {
		try {
			storeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			// Passes the whole id array to the mapper in one call. Matching rows are removed by
			// that single statement.
			storeMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Store store) {
		try {
			storeMapper.updateByPrimaryKeySelective(store);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Store find(Long id) {
		try {
			return storeMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Store> find(Long[] ids) {
		List<Store> stores = new ArrayList<Store>();
		try {
			// The empty list created above is replaced by the mapper's result, so the caller gets
			// whatever the mapper returns.
			stores = storeMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return stores;
	}

	@Override
	public List<Store> findByKey(Store store) {
		List<Store> stores = new ArrayList<Store>();
		try {
			stores = storeMapper.selectByKey(store);

		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return stores;
	}

	@Override
	public Pagination<Store> findPageByKey(Pagination<Store> pagination, Store store) {
		// The count runs outside the try block, so a failure here reaches the caller unwrapped,
		// not as MapperException.
		int rows = storeMapper.countByKey(store);
		Pagination<Store> page = new Pagination<Store>(rows);
		// Only the page number and page size are taken from the caller's Pagination. A new object
		// carrying the fresh total is returned, and the caller's object is left unchanged.
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<Store> resultPage = page;

		try {
			List<Store> stores = storeMapper.selectPageByKey(resultPage, store);
			resultPage.setContent(stores);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}
	
	
	@Override
	public Pagination<Store> searchPageByKey(Pagination<Store> pagination, Store store) {
		int rows = storeMapper.countByKey(store);
		Pagination<Store> page = new Pagination<Store>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<Store> resultPage = page;

		try {
			// The total comes from the same countByKey used by findPageByKey, while the rows come
			// from the mapper's searchPageByKey query.
			List<Store> stores = storeMapper.searchPageByKey(resultPage, store);
			resultPage.setContent(stores);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

	@Override
	public StoreOperatorWrap save(StoreOperatorWrap storeOperatorWrap) {
		// store
		Store store = storeOperatorWrap.getStore();
		store.setCreateTime(new Date());
		store.setStatus(StoreEnum.STATUS_DEFAULT.getName());
		store.setStatusId(StoreEnum.STATUS_DEFAULT.getId());
		store.setStatusAudit(StoreEnum.STATUS_AUDIT_NO.getName());
		store.setStatusAuditId(StoreEnum.STATUS_AUDIT_NO.getId());
		// The store is inserted before the operator so that the operator row can take the new
		// store id.
		storeMapper.insert(store);
		logger.debug("save..store..{}", store.getId());
		logger.debug("save..storeOperatorWrap..{}", storeOperatorWrap.getStore().getId());
		// storeOperator
		StoreOperator storeOperator = storeOperatorWrap.getStoreOperator();
		storeOperator.setStoreId(store.getId());
		// Every operator linked through this path starts in NORMAL status.
		storeOperator.setStatus(StoreOperatorStatus.NORMAL.getName());
		storeOperator.setStatusId(StoreOperatorStatus.NORMAL.getId());
		storeOperatorMapper.insert(storeOperator);
		return storeOperatorWrap;
	}

	@Override
	public StoreWrap findWrapByStoreId(Long storeId) {
		// Makes about twelve separate lookups, one for each part of the wrap. Parts with no data
		// stay null, except the score, which gets a default.
		try {
			StoreWrap storeWrap = new StoreWrap();

			Store store = storeMapper.selectByPrimaryKey(storeId);
			storeWrap.setStore(store);

			StoreView storeView = storeViewMapper.selectById(storeId);
			storeWrap.setStoreView(storeView);

			BusinessHours businessHours = businessHoursService.findByStoreId(storeId);
			storeWrap.setBusinessHours(businessHours);
			
			

			StoreScore storeScore = storeScoreMapper.selectByStoreId(storeId);
			// With no score row, a new StoreScore holding only score = 99.0 is used. Its taste,
			// service and environment scores are left unset.
			if(storeScore==null){
				storeScore = new StoreScore();
				storeScore.setScore(STORE_SCORE);
				
			}
			storeWrap.setStoreScore(storeScore);

			StorePicture storePictureLogo = storePictureService.findLogo(storeId);
			storeWrap.setStorePictureLogo(storePictureLogo);

			List<StorePicture> storePictures = storePictureService.findByTypeStore(storeId);
			storeWrap.setStorePictures(storePictures);

			List<StorePicture> storePicturesDefaults = storePictureService.findByType(storeId, PictureType.STORE_PICTURE_DEFAULT);
			// The default picture is set only when exactly one STORE_PICTURE_DEFAULT picture
			// exists. With zero or with two or more, it stays null.
			if (storePicturesDefaults.size() == 1) {
				storeWrap.setStorePictureDefault(storePicturesDefaults.get(0));
			}

			StoreMap storeMap = storeMapMapper.selectByStoreId(storeId);
			storeWrap.setStoreMap(storeMap);

			StoreTags storeTags = new StoreTags();
			storeTags.setStoreId(storeId);
			List<StoreTags> storeTagsList = storeTagsMapper.selectByKey(storeTags);
			storeWrap.setStoreTags(storeTagsList);

			com.rallavia.platform.domain.store.entity.StoreService storeService = new com.rallavia.platform.domain.store.entity.StoreService();
			storeService.setStoreId(storeId);
			// The service lookup yields a single entity rather than a list, so each store is
			// expected to have at most one service row.
			com.rallavia.platform.domain.store.entity.StoreService storeServicesList = storeServiceMapper.selectByKey(storeService);
			storeWrap.setStoreService(storeServicesList);

			StoreBusiness storeBusiness = storeBusinessMapper.selectByStoreId(storeId);
			storeWrap.setStoreBusiness(storeBusiness);

			return storeWrap;

		} catch (Exception e) {
			logger.error("findByUserId..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public StoreWrap findWrapForYanyuByStoreId(Long storeId, Long userId) {
		// Builds the same wrap as findWrapByStoreId, with three differences. The default picture
		// is chosen another way, the result adds collection state, features, coupons, activity
		// message and lineup state, and the activities list is always set empty.
		try {
			StoreWrap storeWrap = new StoreWrap();

			Store store = storeMapper.selectByPrimaryKey(storeId);
			storeWrap.setStore(store);

			StoreView storeView = storeViewMapper.selectById(storeId);
			storeWrap.setStoreView(storeView);

			BusinessHours businessHours = businessHoursService.findByStoreId(storeId);
			storeWrap.setBusinessHours(businessHours);

			StoreScore storeScore = storeScoreMapper.selectByStoreId(storeId);
			
			if(storeScore==null){
				storeScore = new StoreScore();
				storeScore.setScore(STORE_SCORE);
				
			}
			storeWrap.setStoreScore(storeScore);

			StorePicture storePictureLogo = storePictureService.findLogo(storeId);
			storeWrap.setStorePictureLogo(storePictureLogo);

			List<StorePicture> storePictures = storePictureService.findByTypeStore(storeId);
			storeWrap.setStorePictures(storePictures);
			
			// In this view the default picture is simply the first store-type picture. With three
			// store pictures, index 0 is used; with none, it stays null.
			if(storePictures.size()>0){
			storeWrap.setStorePictureDefault(storePictures.get(0));
			}

			StoreMap storeMap = storeMapMapper.selectByStoreId(storeId);
			storeWrap.setStoreMap(storeMap);

			StoreTags storeTags = new StoreTags();
			storeTags.setStoreId(storeId);
			List<StoreTags> storeTagsList = storeTagsMapper.selectByKey(storeTags);
			storeWrap.setStoreTags(storeTagsList);

			com.rallavia.platform.domain.store.entity.StoreService storeService = new com.rallavia.platform.domain.store.entity.StoreService();
			storeService.setStoreId(storeId);
			com.rallavia.platform.domain.store.entity.StoreService storeServicesList = storeServiceMapper.selectByKey(storeService);
			storeWrap.setStoreService(storeServicesList);

			StoreBusiness storeBusiness = storeBusinessMapper.selectByStoreId(storeId);
			storeWrap.setStoreBusiness(storeBusiness);
			// Collection state is looked up only for a known user. For an anonymous call (userId
			// null), isCollect is left unset.
			if (userId != null) {
				Integer isCollect = storeCollectService.isStoreCollect(userId, storeId);
				storeWrap.setIsCollect(isCollect);
			}
			List<StoreFeature> storeFeatures = storeFeatureService.findByStoreId(storeId);
			storeWrap.setStoreFeatures(storeFeatures);
			List<CouponNew> couponNew = couponAdapterService.findByStoreId(storeId);
			storeWrap.setCouponNews(couponNew);
			// Activities are always an empty list here. No activity lookup is made.
			List<Activity> activities = new ArrayList<Activity>();
			storeWrap.setActivities(activities);
			ActivityMessage activityMessage = activityMessageService.selectByStoreId(storeId);
			storeWrap.setActivityMessage(activityMessage);
			
			Integer isLineup = storeView.getLineup();
			if(isLineup.intValue()==isLineup.intValue()){
				int islineuping = lineupService.checkLineupState(storeId);
				storeWrap.setIsLineup(islineuping);
			}
			return storeWrap;

		} catch (Exception e) {
			logger.error("findByUserId..{}", e);
			throw new MapperException(e);

		}
	}

	@Override
	public Store findByUserId(Long userId) {
		// Only the first user-store link is used. A user linked to several stores gets the store
		// from whichever link the mapper returns first, and a user with no links gets null.
		List<UserStore> userStores = userStoreMapper.selectByUserId(userId);
		Store store = null;
		if (userStores.size() > 0) {
			Long storeId = userStores.get(0).getStoreId();
			store = storeMapper.selectByPrimaryKey(storeId);
		}
		return store;
	}

	@Override
	public StorePicture findQRcode(Long storeId) {
		// The query is filtered on store id and the QR-code type id. The first match is returned,
		// or null when there is none.
		StorePicture storePicture = new StorePicture();
		storePicture.setStoreId(storeId);
		storePicture.setTypeId(PictureType.STORE_QR_CODE.getId());
		List<StorePicture> storePictures = storePictureMapper.selectByKey(storePicture);

		return storePictures.size() >= 1 ? storePictures.get(0) : null;
	}

	@Override
	public Pagination<StoreView> searchBookingDinnerPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId) {

		// The count and the page query both filter on the BOOKING_DINNER service id. The following
		// table, lineup and scanning searches repeat this method and differ only in the service
		// enum they pass.
		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.BOOKING_DINNER.getId());
		Pagination<StoreView> page = new Pagination<StoreView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<StoreView> resultPage = page;
		try {
			List<StoreView> bookings = storeViewMapper.searchPageByKey(resultPage, storeView, key, orderId, StoreServiceEnum.BOOKING_DINNER.getId());
			resultPage.setContent(bookings);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

	@Override
	public Pagination<StoreView> searchBookingTablePageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId) {
		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.BOOKING_TABLE.getId());
		Pagination<StoreView> page = new Pagination<StoreView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<StoreView> resultPage = page;
		try {
			List<StoreView> bookings = storeViewMapper.searchPageByKey(resultPage, storeView, key, orderId, StoreServiceEnum.BOOKING_TABLE.getId());
			resultPage.setContent(bookings);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}


	@Override
	public Pagination<StoreView> searchLineupPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId) {
		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.LINEUP.getId());
		Pagination<StoreView> page = new Pagination<StoreView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<StoreView> resultPage = page;

		try {
			List<StoreView> bookings = storeViewMapper.searchPageByKey(resultPage, storeView, key, orderId, StoreServiceEnum.LINEUP.getId());
			resultPage.setContent(bookings);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

	@Override
	public Pagination<StoreView> searchScanningPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId) {

		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.SCANNING.getId());
		Pagination<StoreView> page = new Pagination<StoreView>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<StoreView> resultPage = page;

		try {
			List<StoreView> bookings = storeViewMapper.searchPageByKey(resultPage, storeView, key, orderId, StoreServiceEnum.SCANNING.getId());
			resultPage.setContent(bookings);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

	public Pagination<StoreView> searchPageByKey(Pagination<StoreView> pagination, StoreView storeView, String key, int orderId) {

		// Uses StoreServiceEnum.ALL, so there is no service filter. The Pagination is built with
		// both the total and the page size before the current page is set.
		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.ALL.getId());
		Pagination<StoreView> page = new Pagination<StoreView>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		try {
			List<StoreView> bookings = storeViewMapper.searchPageByKey(page, storeView, key, orderId, StoreServiceEnum.ALL.getId());
			page.setContent(bookings);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return page;
	}

	/**
	 * Turns each StoreBookingDinnerOrder constant, in declaration order, into an Order carrying
	 * the same id and name. Callers can then offer these as the sort choices that searches take as
	 * orderId.
	 */
	@Override
	public List<Order> getStoreOrders() {
		ArrayList<Order> orders = new ArrayList<Order>();
		StoreBookingDinnerOrder[] storeBookingDinnerOrders = StoreBookingDinnerOrder.values();
		for (int i = 0; i < storeBookingDinnerOrders.length; i++) {
			Order order = new Order();
			order.setId(storeBookingDinnerOrders[i].getId());
			order.setName(storeBookingDinnerOrders[i].getName());
			orders.add(order);
		}

		return orders;
	}

	@Override
	public List<StoreWrap> findBranch(Long storeId) {
		// Finds every store that belongs to the same user as storeId. It takes the user from the
		// store's first user-store link, loads all of that user's links, and builds a full wrap
		// for each linked store, including storeId itself.
		try {
			UserStore userStore = new UserStore();
			userStore.setStoreId(storeId);
			UserStore user = new UserStore();
			// If storeId has no user-store link, get(0) throws, and the catch below reports it as
			// MapperException.
			UserStore firstUserStore = userStoreMapper.selectByKey(userStore).get(0);
			user.setUserId(firstUserStore.getUserId());
			List<UserStore> list = userStoreMapper.selectByKey(user);
			int num = list.size();
			List<StoreWrap> storeWrap = null;
			if (num == 0) {
				storeWrap = null;
			} else {
				storeWrap = new ArrayList<StoreWrap>();
				@SuppressWarnings("unused")
				StoreWrap store = new StoreWrap();
				for (int i = 0; i < num; i++) {
					// Each branch goes through findWrapByStoreId, so the query count grows by
					// about twelve per linked store.
					StoreWrap s = this.findWrapByStoreId(list.get(i).getStoreId());
					storeWrap.add(s);
				}
			}
			return storeWrap;
		} catch (Exception e) {
			logger.error("findSubbranch..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<StoreFeature> findStoreFeatureByStore(Long storeId) {
		StoreFeature storeFeature = new StoreFeature();
		storeFeature.setStoreId(storeId);
		// Returns every feature row for the store, queried by example with only storeId set.
		return storeFeatureMapper.selectByKey(storeFeature);
	}

	@Override
	public com.rallavia.platform.domain.store.entity.StoreService findStoreServiceByStore(Long storeId) {
		com.rallavia.platform.domain.store.entity.StoreService storeService = new com.rallavia.platform.domain.store.entity.StoreService();
		storeService.setStoreId(storeId);
		return storeServiceMapper.selectByKey(storeService);
	}

	@Override
	public List<StoreEnvironment> findStoreEnvironmentByStore(Long storeId) {
		StoreEnvironment storeEnvironment = new StoreEnvironment();
		storeEnvironment.setStoreId(storeId);
		return storeEnvironmentMapper.selectByKey(storeEnvironment);
	}

	@Override
	public StoreFeature save(StoreFeature storeFeature) {
		// Inserted as given, without setting a create time, unlike the store saves.
		storeFeatureMapper.insert(storeFeature);
		return storeFeature;
	}

	@Override
	public void deleteStoreFeatureById(Long id) {
		storeFeatureMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void update(StoreWrap storeWrap) {
		// Two separate updates with no try block. The store row is updated by primary key, then
		// the service row by its store id, so getStoreService() must carry the store id.
		storeMapper.updateByPrimaryKeySelective(storeWrap.getStore());
		storeServiceMapper.updateByStoreId(storeWrap.getStoreService());
	}

	@Override
	public void storeAudit(Store store) {
		try {
			// Only the id of the passed store is used; the record is reloaded. Seven checks run in
			// order, and the first one that fails throws a ManagerException naming what is
			// missing: business hours, tables, dishes, business data, pictures, map data or a
			// store user.
			Store store1 = storeMapper.selectByPrimaryKey(store.getId());
			// If no store has this id, store1 is null, and the next line's NullPointerException
			// ends up as the generic "store data error" message below.
			List<BusinessHours> businessHoursList = businessHoursMapper.selectByStoreId(store1.getId());
			if (businessHoursList.size() == 0) {
				throw new ManagerException("门店缺少营业时间");
			}
			List<DinnerTable> dinnertableList = dinnerTableMapper.selectByStoreId(store1.getId());
			if (dinnertableList.size() == 0) {
				throw new ManagerException("门店缺少桌台数据");
			}
			Dishes dishes = new Dishes();
			dishes.setStoreId(store1.getId());
			List<Dishes> dishesList = dishesMapper.selectByKey(dishes);
			if (dishesList.size() == 0) {
				throw new ManagerException("门店缺少菜品数据");
			}
			StoreBusiness storeBusinessList = storeBusinessMapper.selectByStoreId(store1.getId());
			if (storeBusinessList == null) {
				throw new ManagerException("门店缺少业务数据");
			}
			List<StorePicture> storePictureList = storePictureMapper.selectByStoreId(store1.getId());
			if (storePictureList.size() == 0) {
				throw new ManagerException("门店缺少图片数据");
			}
			StoreMap storeMap = storeMapMapper.selectByStoreId(store1.getId());
			if (storeMap == null) {
				throw new ManagerException("门店缺少地图数据");
			}
			List<UserStore> userStoreList = userStoreMapper.selectByStoreId(store1.getId());
			if (userStoreList.size() == 0) {
				throw new ManagerException("门店缺少门店用户");
			}
			// The store becomes audited only after every check has passed.
			store1.setStatusAudit(StoreEnum.STATUS_AUDIT_YES.getName());
			store1.setStatusAuditId(StoreEnum.STATUS_AUDIT_YES.getId());
			// Writes the whole reloaded row back. Since that row was just read, only the two audit
			// fields set above change.
			storeMapper.updateByPrimaryKey(store1);
		} catch (ManagerException e) {
			// keep the specific audit failure message
			throw e;
		} catch (Exception e) {
			// Any other failure, including a null store, is printed and replaced by a
			// ManagerException with a generic store-data-error message. The original cause is not
			// attached.
			e.printStackTrace();
			throw new ManagerException("门店数据异常");
		}

	}

	@Override
	public List<StoreView> searchSnackPageByKey(Pagination<StoreView> pagination, StoreSnackWrap wrap, String key, int orderId) {
		// Builds the query example from the wrap. Category and areas come from the store, and the
		// other filter fields come from the business object.
		StoreView storeView = new StoreView();
		storeView.setCategoryA(wrap.getStore().getCategoryA());
		storeView.setAreaA(wrap.getStore().getAreaA());
		storeView.setAreaB(wrap.getStore().getAreaB());
		storeView.setAreaC(wrap.getStore().getAreaC());
		// BeanCopier copies every property whose name and type match from the business object onto
		// the view. Because it runs after the area and category setters, a property with a
		// matching name and type in the business object would overwrite them.
		BeanCopier copier = BeanCopier.create(wrap.getStoreBussiness().getClass(), storeView.getClass(), false);
		copier.copy(wrap.getStoreBussiness(), storeView, null);

		// Returns just the rows. No count is run and the caller's Pagination is not filled in, so
		// any total has to come from elsewhere.
		List<StoreView> storeViewList = storeViewMapper.searchPageByKey(pagination, storeView, key, orderId, StoreServiceEnum.BOOKING_SNACK.getId());

		return storeViewList;
	}

	@Override
	public List<StoreBusinessHours> findStoreBussinessHours(Long storeId) {

		return storeBusinessHoursMapper.selectByStoreId(storeId);
	}

	@Override
	public Pagination<StoreWrap> findPageWithDistanceByKey(Pagination<StoreView> pagination, StoreView storeView, String key) {

		logger.debug(JsonUtil.beanToJson(pagination));
		// Two Paginations are built from one count. page carries StoreView rows into the distance
		// query, and pageRs carries the same total, page size and current page for the StoreWrap
		// rows returned.
		int rows = storeViewMapper.countByKey(storeView, key, StoreServiceEnum.ALL.getId());

		Pagination<StoreView> page = new Pagination<StoreView>(rows, pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<StoreWrap> pageRs = new Pagination<StoreWrap>(rows, pagination.getPageSize());
		pageRs.setCurrentPage(pagination.getCurrentPage());
		logger.debug(JsonUtil.beanToJson(page));
		try {
			List<StoreWrap> storeWraps = new ArrayList<StoreWrap>();
			@SuppressWarnings("unused")
			StoreWrap storeWrap = new StoreWrap();

			// Each returned view then costs four more lookups: hours, score, logo and pictures. A
			// page of 10 rows therefore makes 42 calls including the count and the search.
			List<StoreView> storeViews = storeViewMapper.searchPageWithDistanceByKey(page, storeView, key, StoreServiceEnum.ALL.getId());
			for (StoreView sv : storeViews) {
				StoreWrap wrap = new StoreWrap();
				BusinessHours businessHours = businessHoursService.findByStoreId(sv.getId());
				wrap.setBusinessHours(businessHours);

				StoreScore storeScore = storeScoreMapper.selectByStoreId(sv.getId());
				if(storeScore==null){
					storeScore = new StoreScore();
					// Same fallback as the single-store reads: a store without a score row is
					// shown with 99.0.
					storeScore.setScore(STORE_SCORE);
					
				}
				wrap.setStoreScore(storeScore);

				StorePicture storePictureLogo = storePictureService.findLogo(sv.getId());
				wrap.setStorePictureLogo(storePictureLogo);
				List<StorePicture> storePictures = storePictureService.findByTypeStore(sv.getId());
				wrap.setStorePictures(storePictures);
				// As in findWrapForYanyuByStoreId, the default picture is the first store-type
				// picture, if any.
				if (storePictures.size() > 0) {
					wrap.setStorePictureDefault(storePictures.get(0));
				}
				// The distance-bearing view row from the search is attached as the wrap's view.
				// Store, map, tags and the other detail fields stay unset in these list items.
				wrap.setStoreView(sv);
				storeWraps.add(wrap);

			}

			pageRs.setContent(storeWraps);
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return pageRs;
	}

	@Override
	public List<StoreWrap> findChosen(Long cityId, Integer size) {
		// Asks for page 1 with the requested size. For size 6 the mapper receives currentPage 1
		// and pageSize 6, and no count is run.
		Pagination<StoreView> pagination = new Pagination<StoreView>();
		pagination.setCurrentPage(1);
		pagination.setPageSize(size);
		List<StoreWrap> storeWraps = new ArrayList<StoreWrap>();
		try {
			StoreView storeView = new StoreView();
			// Filters to stores flagged as chosen in the given city. cityId goes into areaBId.
			storeView.setIsChosen(StoreEnum.STORE_IS_CHOSEN_Y.getId());
			storeView.setAreaBId(cityId);
			@SuppressWarnings("unused")
			StoreWrap storeWrap = new StoreWrap();
			List<StoreView> storeViews = storeViewMapper.selectChosen(pagination, storeView, StoreServiceEnum.ALL.getId());

			// Each chosen store is enriched exactly as in findPageWithDistanceByKey, with hours,
			// score or its 99.0 default, logo, pictures and the first picture as default.
			for (StoreView sv : storeViews) {
				StoreWrap wrap = new StoreWrap();
				BusinessHours businessHours = businessHoursService.findByStoreId(sv.getId());
				wrap.setBusinessHours(businessHours);

				StoreScore storeScore = storeScoreMapper.selectByStoreId(sv.getId());
				if(storeScore==null){
					storeScore = new StoreScore();
					storeScore.setScore(STORE_SCORE);
				}
				wrap.setStoreScore(storeScore);

				StorePicture storePictureLogo = storePictureService.findLogo(sv.getId());
				wrap.setStorePictureLogo(storePictureLogo);
				List<StorePicture> storePictures = storePictureService.findByTypeStore(sv.getId());
				wrap.setStorePictures(storePictures);
				if (storePictures.size() > 0) {
					wrap.setStorePictureDefault(storePictures.get(0));
				}
				wrap.setStoreView(sv);
				storeWraps.add(wrap);
				
			}
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		return storeWraps;
	}

}
