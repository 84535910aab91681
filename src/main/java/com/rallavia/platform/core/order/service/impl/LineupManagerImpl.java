/*
 * Runs per-store restaurant queueing by keeping a live queue in a memcached entry, keyed by the
 * LINE_UP prefix plus the store id, alongside lineup rows in the database. startLineup expires the
 * store's waiting rows and builds one group per distinct table size, named A to E by position.
 * getLineupNumber then picks a group by party size, issues a number and appends the entry. Later
 * calls find an entry by the first letter of its number and remove, reorder or annotate it,
 * writing the whole list back. Methods that read, edit and rewrite the cached list are
 * synchronized on this instance, so their steps do not interleave within it.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.code.OrderCodeUtil;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.order.lineup.MemcachedCacheClient;
import com.rallavia.platform.core.order.lineup.MemcachedKeyPrefix;
import com.rallavia.platform.dal.order.mapper.LineupMapper;
import com.rallavia.platform.dal.order.mapper.LineupSettingMapper;
import com.rallavia.platform.dal.order.mapper.OrderDishesMapper;
import com.rallavia.platform.domain.order.DinnerTableType;
import com.rallavia.platform.domain.order.LineupEnum;
import com.rallavia.platform.domain.order.LineupStatus;
import com.rallavia.platform.domain.order.OrderDishesEnum;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.LineupSetting;
import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.order.LineupService;
import com.rallavia.platform.facade.order.TradeService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 排队
 */
@HessianService("lineup")
@Service("lineupService")
public class LineupManagerImpl implements LineupService {

	/**
	 * Supplies the distinct table sizes that startLineup turns into queue groups.
	 */
	@Autowired
	private DinnerTableService dinnerTableService;

	@Autowired
	private LineupMapper lineupMapper;

	/**
	 * Per-store settings; moveLocationByKey reads beLateTime and beLateMove from the first
	 * matching row.
	 */
	@Autowired
	private LineupSettingMapper lineupSettingMapper;

	/**
	 * Holds each store's live queue as a List of DinnerTableType under LINE_UP plus the store id;
	 * the list is always read, changed and written back whole.
	 */
	@Autowired
	private MemcachedCacheClient memcachedCacheClient;

	@Autowired
	private OrderDishesMapper orderDishesMapper;

	@Autowired
	StoreService storeService;

	@Autowired
	private TradeService tradeService;

	@Autowired
	UserInfoService userInfoService;

	private Logger logger = LoggerFactory.getLogger(LineupManagerImpl.class);

	@Override
	public Lineup save(Lineup lineup) {
		try {
			lineupMapper.insert(lineup);
			return lineup;
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			// The key carries the per-store queue prefix, so the id acts as a store id here; the
			// entry is deleted only if something is cached under it, and the database is not
			// touched.
			String key = MemcachedKeyPrefix.LINE_UP.name() + id;
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			if (dinnerTableTypeList != null) {
				memcachedCacheClient.delete(key);
			}
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			Lineup lineup = null;
			// Soft delete: each id gets its own selective update that sets only the id and DELETE
			// status, so other columns keep their stored values.
			for (int i = 0; i < ids.length; i++) {
				lineup = new Lineup();
				lineup.setId(ids[i]);
				lineup.setStatus(LineupStatus.DELETE.getName());
				lineup.setStatusId(LineupStatus.DELETE.getId());
				lineupMapper.updateByPrimaryKeySelective(lineup);
			}
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Lineup lineup) {
		try {
			// Every update through this method writes whichever fields are non-null.
			lineupMapper.updateByPrimaryKeySelective(lineup);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Lineup find(Long id) {
		try {
			return lineupMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Lineup> find(Long[] ids) {
		List<Lineup> lineupList = new ArrayList<>();
		try {
			return lineupMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Lineup> findByKey(Integer id, Long storeId) {
		try {
			List<Lineup> lineListList = null;
			String key = MemcachedKeyPrefix.LINE_UP.name() + storeId;
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// The group id is its position from startLineup (0 for A, 1 for B and so on); null is
			// returned when no group matches, and a missing cache entry throws and is rethrown as
			// MapperException.
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				if (dinnerTableTypeList.get(i).getId() == id) {
					lineListList = dinnerTableTypeList.get(i).getLineupList();
					break;
				}
			}
			return lineListList;
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<Lineup> findPageByKey(Pagination<Lineup> pagination, Lineup lineup) {
		// Rows are counted first so the Pagination can be sized before the requested page is
		// fetched.
		int rows = lineupMapper.countByKey(lineup);
		Pagination<Lineup> page = new Pagination<Lineup>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<Lineup> bookings = lineupMapper.selectPageByKey(page, lineup);
			page.setContent(bookings);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<DinnerTableType> startLineup(DinnerTable dinnerTable) {
		try {
			Lineup lineup = new Lineup();
			lineup.setStatus(LineupEnum.STATUS_LINEUP.getName());
			lineup.setStatusId(LineupEnum.STATUS_LINEUP.getId());
			lineup.setStoreId(dinnerTable.getStoreId());
			// Any row still waiting for this store from an earlier session is marked expired, so
			// the new session starts with no open numbers.
			List<Lineup> stateList = lineupMapper.selectByKey(lineup);
			if (stateList.size() > 0) {
				for (int i = 0; i < stateList.size(); i++) {
					stateList.get(i).setStatus(LineupEnum.STATUS_EXPIRED.getName());
					stateList.get(i).setStatusId(LineupEnum.STATUS_EXPIRED.getId());
					lineupMapper.updateByPrimaryKey(stateList.get(i));
				}
			}
			List<DinnerTable> list = dinnerTableService.findDistinctNum(dinnerTable);
			List<DinnerTableType> dinnerTableTypeList = new ArrayList<DinnerTableType>();
			// getLineupNumber takes the first group whose size fits, so the order returned by
			// findDistinctNum decides where a party lands. Only the first five groups get a
			// letter; a sixth or later keeps whatever name its table already carried.
			for (int i = 0; i < list.size(); i++) {
				DinnerTableType dinnerTableType = new DinnerTableType();
				switch (i) {
					case 0:
						list.get(i).setName("A");
						break;
					case 1:
						list.get(i).setName("B");
						break;
					case 2:
						list.get(i).setName("C");
						break;
					case 3:
						list.get(i).setName("D");
						break;
					case 4:
						list.get(i).setName("E");
						break;
				}
				// Counters start at 0, so the first number issued in each group is its letter plus
				// 1, such as A1.
				dinnerTableType.number = 0;
				dinnerTableType.setId(i);
				LinkedList<Lineup> lineupList = new LinkedList<Lineup>();
				dinnerTableType.setLineupList(lineupList);
				dinnerTableType.setDinnerTable(list.get(i));
				dinnerTableTypeList.add(dinnerTableType);
			}
			String key = MemcachedKeyPrefix.LINE_UP.name() + dinnerTable.getStoreId().toString();
			// Replaces any previous queue for the store with empty groups and an expiry value of
			// 3600; every later write passes the same value again.
			memcachedCacheClient.set(key, 3600, dinnerTableTypeList);
			return dinnerTableTypeList;
		} catch (Exception e) {
			logger.error("startLineup..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public synchronized Lineup getLineupNumber(Lineup lineup) {
		// User and store are looked up outside the try, so failures there are not wrapped in
		// MapperException.
		UserInfoWrap userInfoWrap = null;
		if (lineup.getUserId() != null) {
			userInfoWrap = userInfoService.findWrap(lineup.getUserId());
		}
		Store store = storeService.find(lineup.getStoreId());
		try {
			int peopleNumber = lineup.getPeopleNumber();
			String key = MemcachedKeyPrefix.LINE_UP.name() + lineup.getStoreId().toString();
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// Picks the first group whose table size num is at least the party size, or else the
			// last group. With groups A(2), B(4) and C(6), 3 people skip A and get B, while 8
			// people fit none and land in C at the last index. The group counter rises and the
			// number is the name plus the counter, such as B3; counters only grow until
			// startLineup resets them.
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				lineup.setStoreName(store.getName() + "-" + store.getNameSub());
				if (dinnerTableTypeList.get(i).getDinnerTable().getNum() < peopleNumber) {
					if (i == dinnerTableTypeList.size() - 1) {
						DinnerTableType dinnerTableType = dinnerTableTypeList.get(i);
						dinnerTableType.number++;
						lineup.setNo(dinnerTableTypeList.get(i).getDinnerTable().getName() + dinnerTableTypeList.get(i)
								.number);
						lineup.setMoveTimes(0);
						lineup.setStatus(LineupEnum.STATUS_LINEUP.getName());
						lineup.setStatusId(LineupEnum.STATUS_LINEUP.getId());
						if (userInfoWrap != null) {
							lineup.setUserName(userInfoWrap.getUserInfo().getLoginName());
						}
						// The row is inserted before it is appended, so the cached entry carries
						// whatever the insert set on the object.
						lineupMapper.insert(lineup);
						logger.debug("getLineupNumber..lineup..{}", lineup.getId());
						dinnerTableTypeList.get(i).getLineupList().add(lineup);
					}
					continue;
				} else {
					DinnerTableType dinnerTableType = dinnerTableTypeList.get(i);
					dinnerTableType.number++;
					lineup.setNo(dinnerTableTypeList.get(i).getDinnerTable().getName() + dinnerTableTypeList.get(i)
							.number);
					lineup.setMoveTimes(0);
					lineup.setStatus(LineupEnum.STATUS_LINEUP.getName());
					lineup.setStatusId(LineupEnum.STATUS_LINEUP.getId());
					if (userInfoWrap != null) {
						lineup.setUserName(userInfoWrap.getUserInfo().getLoginName());
					}
					lineupMapper.insert(lineup);
					logger.debug("getLineupNumber..lineup..", lineup.getId());
					dinnerTableTypeList.get(i).getLineupList().add(lineup);
					break;
				}
			}
			// The whole list is written back; a null list from the cache makes the loop above
			// throw before this point.
			memcachedCacheClient.set(key, 3600, dinnerTableTypeList);
			return lineup;
		} catch (Exception e) {
			logger.error("getLineupNumber..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public synchronized void updateLineup(Lineup lineup) {
		try {
			String key = MemcachedKeyPrefix.LINE_UP.name() + lineup.getStoreId().toString();
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// The first character of the number names the group, which matches the single-letter
			// names startLineup assigns.
			String lineNumber = lineup.getNo().substring(0, 1);
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				if (dinnerTableTypeList.get(i).getDinnerTable().getName().equals(lineNumber)) {
					for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
						// Entries are matched by id; if none matches, the list is rewritten
						// unchanged and only the database update takes effect.
						if (dinnerTableTypeList.get(i).getLineupList().get(j).getId().longValue() == lineup.getId()
								.longValue()) {
							dinnerTableTypeList.get(i).getLineupList().remove(j);
							break;
						}
					}
					break;
				}
			}
			memcachedCacheClient.set(key, 3600, dinnerTableTypeList);
			// The cache is written before the database, so remove and founding take the entry out
			// of the queue even if the row update then fails.
			lineupMapper.updateByPrimaryKeySelective(lineup);
		} catch (Exception e) {
			logger.error("updateLineup..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public int getLineupPeopleNumber(Lineup lineup) {
		try {
			String key = MemcachedKeyPrefix.LINE_UP.name() + lineup.getStoreId().toString();
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// For a new party (null id) returns how many are waiting in the group getLineupNumber
			// would choose; for an existing one returns its index, where 0 means first. Groups
			// whose size fits are searched in order, and the last group is searched too, matching
			// the overflow rule; -1 means the id was not found in any searched group.
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				if (dinnerTableTypeList.get(i).getDinnerTable().getNum() >= lineup.getPeopleNumber()) {
					if (lineup.getId() == null) {
						return dinnerTableTypeList.get(i).getLineupList().size();
					} else {
						for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
							// The cast unboxes the caller's id so that == compares values rather
							// than Long references.
							if ((long) lineup.getId() == dinnerTableTypeList.get(i).getLineupList().get(j).getId()) {
								return j;
							}
						}
					}
				}
				if (i == dinnerTableTypeList.size() - 1) {
					if (lineup.getId() == null) {
						return dinnerTableTypeList.get(i).getLineupList().size();
					} else {
						for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
							if ((long) lineup.getId() == dinnerTableTypeList.get(i).getLineupList().get(j).getId()) {
								return j;
							}
						}
					}
				}
			}
			return -1;
		} catch (Exception e) {
			logger.error("getLineupPeopleNumber..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public synchronized void moveLocationByKey(Lineup lineup) {
		try {
			String key = MemcachedKeyPrefix.LINE_UP.name() + lineup.getStoreId().toString();
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// The entry is located through the stored row's number, so the caller needs to supply
			// only storeId and id, as move does.
			Lineup l = lineupMapper.selectByPrimaryKey(lineup.getId());
			String lineNumber = l.getNo().substring(0, 1);
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				if (dinnerTableTypeList.get(i).getDinnerTable().getName().equals(lineNumber)) {
					for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
						if (dinnerTableTypeList.get(i).getLineupList().get(j).getNo().equals(l.getNo())) {
							LineupSetting lineupSetting = new LineupSetting();
							lineupSetting.setStoreId(l.getStoreId());
							// Only the first setting row for the store is used; an empty result
							// throws and is rethrown as MapperException.
							lineupSetting = lineupSettingMapper.selectByKey(lineupSetting).get(0);
							l.setMoveTimes(l.getMoveTimes() + 1);
							// A late party is pushed back beLateMove places while it has been
							// moved fewer than beLateTime times and others are waiting. The entry
							// is inserted again at j+beLateMove+1 and the original at j is removed
							// below, so with j=0, beLateMove=2 and five entries it ends at index
							// 2. If fewer than beLateMove entries follow it, it goes to the end
							// instead.
							if (dinnerTableTypeList.get(i).getLineupList().size() > 1
									&& lineupSetting.getBeLateTime() > l.getMoveTimes()) {
								if (dinnerTableTypeList.get(i).getLineupList().size() > (lineupSetting.getBeLateMove()
										+ j)) {
									dinnerTableTypeList.get(i).getLineupList()
											.add(lineupSetting.getBeLateMove() + j + 1,
													dinnerTableTypeList.get(i).getLineupList().get(j));
								} else {
									dinnerTableTypeList.get(i).getLineupList().addLast(dinnerTableTypeList.get(i).getLineupList().get(j));
								}
							}
							// Removes the original slot unless the entry is the only one waiting
							// and may still be moved. When moveTimes has reached beLateTime, it
							// leaves the cached queue, while its database row keeps its status.
							if (dinnerTableTypeList.get(i).getLineupList().size() > 1
									|| lineupSetting.getBeLateTime() <= l.getMoveTimes()) {
								dinnerTableTypeList.get(i).getLineupList().remove(j);
							}
							// updateByPrimaryKey writes the full row, saving the increased
							// moveTimes, before the cache is written.
							lineupMapper.updateByPrimaryKey(l);
							memcachedCacheClient.set(key, 3600, dinnerTableTypeList);
							return;
						}
					}
					// If no cached entry in the group has this number, nothing is saved and
					// moveTimes stays as stored.
					return;
				}
			}
		} catch (Exception e) {
			logger.error("moveLocationByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Lineup> findByKey(Lineup lineup) {
		return lineupMapper.selectByKey(lineup);
	}

	@Override
	public int checkLineupState(Long storeId) {
		int res = 0;
		try {
			String key = MemcachedKeyPrefix.LINE_UP.name() + storeId.toString();
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// Returns 1 when the store has a non-empty queue; a missing entry makes size() throw,
			// which is logged and yields 0 instead of an exception.
			if (dinnerTableTypeList.size() > 0) {
				res = 1;
			}
		} catch (Exception e) {
			logger.error("checkLineupState..{}", e);
		}
		return res;
	}

	@Override
	public List<DinnerTableType> getDinnerTableLineup(Long storeId) {
		List<DinnerTableType> dinnerTableTypeList = null;
		try {
			String key = MemcachedKeyPrefix.LINE_UP.name() + storeId.toString();
			// Returns null when nothing is cached or the lookup fails, since errors are only
			// logged.
			dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
		} catch (Exception e) {
			logger.error("checkLineupState..{}", e);
		}
		return dinnerTableTypeList;
	}

	@Override
	public Lineup findByUserId(Long userId) {
		Lineup lineup = new Lineup();
		lineup.setUserId(userId);
		lineup.setStatusId(LineupEnum.STATUS_LINEUP.getId());
		// Takes the first waiting row returned for the user, so only one queue position is
		// reported.
		List<Lineup> lineupList = lineupMapper.selectByKey(lineup);
		if (lineupList.size() > 0) {
			Lineup lineup1 = lineupList.get(0);
			logger.debug("{}", JsonUtil.beanToJson(lineup1));
			String key = MemcachedKeyPrefix.LINE_UP.name() + lineup1.getStoreId().toString();
			logger.debug("{}", key);
			List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
			// Without a cached queue the row is returned without a ranking being set here.
			if (dinnerTableTypeList == null) {
				return lineup1;
			}
			logger.debug("{}", JsonUtil.ListToJson(dinnerTableTypeList));
			String lineNumber = lineup1.getNo().substring(0, 1);
			for (int i = 0; i < dinnerTableTypeList.size(); i++) {
				if (dinnerTableTypeList.get(i).getDinnerTable().getName().equals(lineNumber)) {
					for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
						if (dinnerTableTypeList.get(i).getLineupList().get(j).getId().longValue() == lineup1.getId()
								.longValue()) {
							// Ranking is the index in the group's list, so 0 means next in line;
							// if the entry is absent, the row comes back without a ranking being
							// set here.
							lineup1.setRanking(j);
							return lineup1;
						}
					}
					return lineup1;
				}
			}
			return lineup1;
		}
		return null;
	}

	@Override
	public void save(Lineup lineup, List<OrderDishes> orderDishess) {
		// The lineup is inserted first because each dish takes lineup.getId() as its business id.
		lineupMapper.insert(lineup);
		for (OrderDishes orderDishes : orderDishess) {
			orderDishes.setType(OrderDishesEnum.TPYE_LINEUP.getName());
			orderDishes.setTypeId(OrderDishesEnum.TPYE_LINEUP.getId());
			orderDishes.setBusinessId(lineup.getId());
		}
		// All dishes are stored in one batch after being tagged as lineup dishes.
		orderDishesMapper.insertBatch(orderDishess);
	}

	public LineupSetting findLineupSettingByStoreId(Long storeId) {
		return lineupSettingMapper.selectByStoreId(storeId);
	}

	@Override
	public void remove(Long id) {
		Lineup lineup = lineupMapper.selectByPrimaryKey(id);
		lineup.setStatusId(LineupEnum.STATUS_REMOVE.getId());
		lineup.setStatus(LineupEnum.STATUS_REMOVE.getName());
		// updateLineup takes the entry out of the cached queue and writes the new status to the
		// row; the loaded row supplies the number and store id it needs.
		this.updateLineup(lineup);
	}

	@Override
	public void founding(Long id) {
		Lineup lineup = lineupMapper.selectByPrimaryKey(id);
		lineup.setStatus(LineupEnum.STATUS_FOUNDING.getName());
		lineup.setStatusId(LineupEnum.STATUS_FOUNDING.getId());
		// As in remove, the party leaves the cached queue; only the status written differs.
		this.updateLineup(lineup);
	}

	@Override
	public void move(Long storeId, Long lineupId) {
		Lineup lineup = new Lineup();
		lineup.setStoreId(storeId);
		lineup.setId(lineupId);
		this.moveLocationByKey(lineup);
	}

	@Override
	public void update(Long id, List<OrderDishes> orderDishess) {
		// Loads the row for its id, store id and number, which the cache update at the end needs.
		Lineup lineup = lineupMapper.selectByPrimaryKey(id);
		storeService.find(lineup.getStoreId());
		userInfoService.find(lineup.getUserId());
		List<Orders> orderss = new ArrayList<Orders>();
		Float price = 0f;
		for (OrderDishes orderDishes : orderDishess) {
			Orders orders = new Orders();
			orders.setCode(OrderCodeUtil.order());
			orderss.add(orders);
			price += orderDishes.getDishesPrice();
		}
		for (OrderDishes orderDishes : orderDishess) {
			orderDishes.setType(OrderDishesEnum.TPYE_LINEUP.getName());
			orderDishes.setTypeId(OrderDishesEnum.TPYE_LINEUP.getId());
			orderDishes.setBusinessId(lineup.getId());
		}
		// Dishes are stored before the cached entry is touched, so they reach the database even
		// when no matching cached entry exists.
		orderDishesMapper.insertBatch(orderDishess);
		lineup.setOrderDishes(orderDishess);
		this.updateLineupOrderDishes(lineup);
	}

	@Override
	public synchronized void updateLineupOrderDishes(Lineup lineup) {
		String key = MemcachedKeyPrefix.LINE_UP.name() + lineup.getStoreId().toString();
		List<DinnerTableType> dinnerTableTypeList = (List<DinnerTableType>) memcachedCacheClient.get(key);
		// No try block here: a missing cache entry or number throws straight to the caller. The
		// list is written back only when an entry with the same id is found.
		String lineNumber = lineup.getNo().substring(0, 1);
		for (int i = 0; i < dinnerTableTypeList.size(); i++) {
			if (dinnerTableTypeList.get(i).getDinnerTable().getName().equals(lineNumber)) {
				for (int j = 0; j < dinnerTableTypeList.get(i).getLineupList().size(); j++) {
					if (dinnerTableTypeList.get(i).getLineupList().get(j).getId().longValue() == lineup.getId()
							.longValue()) {
						dinnerTableTypeList.get(i).getLineupList().get(j).setOrderDishes(lineup.getOrderDishes());
						memcachedCacheClient.set(key, 3600, dinnerTableTypeList);
						return;
					}
				}
				return;
			}
		}
	}

	@Override
	public Pagination<Lineup> findFinishedByUserId(Pagination<Lineup> pagination,Long userId) {
		// Same count-then-page pattern as findPageByKey, applied to the rows counted by
		// countFinishedByUserId for this user.
		int rows = lineupMapper.countFinishedByUserId(userId);
		Pagination<Lineup> page = new Pagination<Lineup>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<Lineup> lineups = lineupMapper.selectFinishedByUserId(page, userId);
			page.setContent(lineups);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public void end(Long storeId){
		String key = MemcachedKeyPrefix.LINE_UP.name() + storeId.toString();
		// Drops the store's cached queue; rows still waiting keep their status until the next
		// startLineup expires them.
		memcachedCacheClient.delete(key);
	}
}
