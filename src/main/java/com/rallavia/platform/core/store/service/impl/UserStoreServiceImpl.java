/*
 * Manages the links between users and stores, and is exposed as the Hessian service "userStore"
 * and the Spring bean "userStoreService". Create, update, delete and lookup calls on the link
 * records go to UserStoreMapper. Binding also marks the store row through StoreMapper. Joined
 * read-only views come from UserStoreViewMapper. The two paged finders first count the rows that
 * match the filter, build a Pagination from that total and the caller's current page, and then
 * fetch that page's content with the same Pagination.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreMapper;
import com.rallavia.platform.dal.store.mapper.UserStoreMapper;
import com.rallavia.platform.dal.store.mapper.UserStoreViewMapper;
import com.rallavia.platform.domain.store.StoreIsBinding;
import com.rallavia.platform.domain.store.UserStoreUserType;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.entity.UserStore;
import com.rallavia.platform.domain.store.entity.UserStoreView;
import com.rallavia.platform.facade.store.UserStoreService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Mapper failures are rethrown as MapperException, except the count in findPageByKey and the
 * unwrapped methods below it.
 */
@HessianService("userStore")
@Service("userStoreService")
public class UserStoreServiceImpl implements UserStoreService {
	
	/**
	 * Only binding uses this mapper, to set the binding flag on the store row.
	 */
	@Autowired
	StoreMapper storeMapper;
	
	@Autowired
	UserStoreMapper userStoreMapper;
	@Autowired
	UserStoreViewMapper userStoreViewMapper;
	private Logger logger = LoggerFactory.getLogger(UserStoreServiceImpl.class);

	/**
	 * Stamps createTime with the current time, overwriting any value the caller set, then inserts
	 * and returns the same instance it was given. Failures are wrapped but not logged, unlike the
	 * other write methods.
	 */
	public UserStore save(UserStore userStore) {
		try {
			userStore.setCreateTime(new Date());
			userStoreMapper.insert(userStore);
			return userStore;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	public void delete(Long id) {
		try {
			userStoreMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			// The whole id array goes to the mapper in one batch call, not one delete per id.
			userStoreMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(UserStore userStore) {
		try {
			userStoreMapper.updateByPrimaryKeySelective(userStore);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public UserStore find(Long id) {
		try {
			return userStoreMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<UserStore> find(Long[] ids) {
		List<UserStore> userStores = new ArrayList<UserStore>();
		try {
			return userStoreMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<UserStore> findByKey(UserStore userStore) {
		List<UserStore> userStores = new ArrayList<UserStore>();
		try {
			return userStoreMapper.selectByKey(userStore);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	public Pagination<UserStore> findPageByKey(Pagination<UserStore> pagination, UserStore userStore) {
		// The matching row count becomes the page total. Only the current page is copied from the
		// caller, so the page size is whatever Pagination(rows) sets.
		int rows = userStoreMapper.countByKey(userStore);
		Pagination<UserStore> page = new Pagination<UserStore>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			// The filter and the Pagination, now holding the total and current page, go to the
			// mapper together.
			List<UserStore> userStores = userStoreMapper.selectPageByKey(page, userStore);
			page.setContent(userStores);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	public UserStore findByUserid(Long userId) {
		List<UserStore> userStores =userStoreMapper.selectByUserId(userId);
		// Returns the record only when the query yields exactly one row; zero rows and several
		// rows both give null. For example, a user with two links gets null here but a two-element
		// list from findSubByUserId.
		return userStores.size()==1?userStores.get(0):null;
	}

	@Override
	public UserStore findByStoreId(Long storeId) {
		List<UserStore> userStores =userStoreMapper.selectByStoreId(storeId);
		// Applies the same exactly-one rule as findByUserid, keyed by store id instead.
		return userStores.size()==1?userStores.get(0):null;
	}

	public List<UserStore> findSubByUserId(Long userId) {
		List<UserStore> userStores =userStoreMapper.selectByUserId(userId);
		return userStores;
	}

	/**
	 * Makes two writes in order: first the store row gets both the id and the name of the Y
	 * binding state, then the link is inserted with the BLINDING user type and the current time.
	 * Neither write is wrapped, so mapper exceptions reach the caller as thrown.
	 */
	public void binding(UserStore userStore) {
		// 更新门店状态
		Store store = new Store();
		store.setId(userStore.getStoreId());
		store.setIsBindingId(StoreIsBinding.Y.getId());
		store.setIsBinding(StoreIsBinding.Y.getName());
		storeMapper.updateByPrimaryKeySelective(store);
		// 插入绑定数据
		userStore.setUserType(UserStoreUserType.BLINDING.getName());
		userStore.setUserTypeId(UserStoreUserType.BLINDING.getId());
		userStore.setCreateTime(new Date());
		userStoreMapper.insert(userStore);
	}

	public Pagination<UserStoreView> findViewPageBykey(Pagination<UserStoreView> pagination, UserStoreView userStoreView) {
		int rows = userStoreViewMapper.countByKey(userStoreView);
		// Unlike findPageByKey, this carries the caller's page size over, once through the
		// constructor and again through the setter, along with the current page.
		Pagination<UserStoreView> page = new Pagination<UserStoreView>(rows, pagination.getPageSize());
		page.setPageSize(pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<UserStoreView> userStores = userStoreViewMapper.selectPageByKey(page, userStoreView);
			page.setContent(userStores);
			return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	public List<UserStoreView> findViewByUserIds(Long[] userIds) {
		List<UserStoreView> list;
        try {
            // On failure this logs and rethrows as MapperException.
            list = userStoreViewMapper.select(userIds);
        } catch (Exception e) {
        	logger.error("findPageByKey..{}", e);
        	e.printStackTrace();
        	throw new MapperException(e);
        }
		return list;
	}

	/**
	 * Overloads findByKey by argument type, so a UserStoreView filter queries the view mapper
	 * instead of userStoreMapper.
	 */
	public List<UserStoreView> findByKey(UserStoreView userStoreView) {
		List<UserStoreView> list;
        try {
            // As in findViewByUserIds, a failed query is rethrown as MapperException.
            list = userStoreViewMapper.selectByKey(userStoreView);
        } catch (Exception e) {
        	logger.error("findByKey..{}", e);
        	e.printStackTrace();
        	throw new MapperException(e);
        }
		return list;
	}
}
