/*
 * Records which stores a user has collected, through StoreCollectMapper, and answers whether a
 * given user has collected a given store. save refuses to add a collect when an identical one
 * exists. The user-facing page turns each collect into a StoreWrap through StoreService. The
 * store-and-user delete and the two check methods share one lookup: an example StoreCollect with
 * storeId and userId, passed to selectByKey. Most CRUD failures are logged and wrapped in
 * MapperException.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreCollectMapper;
import com.rallavia.platform.domain.sns.SnsEnum;
import com.rallavia.platform.domain.sns.entity.StoreCollect;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.sns.StoreCollectService;
import com.rallavia.platform.facade.store.StoreService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeCollect")
@Service("storeCollectService")
public class StoreCollectServiceImpl implements StoreCollectService {

	@Autowired
	private StoreCollectMapper storeCollectMapper;
	/**
	 * Used only by the user-facing page method, to resolve each collected storeId into a
	 * StoreWrap.
	 */
	@Autowired
	private StoreService storeService;
	
	private Logger logger = LoggerFactory.getLogger(StoreCollectServiceImpl.class);
	
	@Override
	public StoreCollect save(StoreCollect t) {
		// The duplicate check runs on the caller's fields before createTime is stamped, so the
		// timestamp is not part of the lookup. Any match throws ServiceException, and nothing is
		// inserted.
		List<StoreCollect> storeCollects = storeCollectMapper.selectByKey(t);
		if(storeCollects.size() != 0){
			throw new ServiceException("已经收藏此餐厅");
		}
		t.setCreateTime(new Date());
		try {
			// A failure here is wrapped in a plain RuntimeException, not MapperException, and is
			// not logged.
			storeCollectMapper.insertSelective(t);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return t;
	}

	@Override
	public void delete(Long id) {
		try {
            storeCollectMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }

	}

	@Override
	public void delete(Long[] idArr) {
		try {
			storeCollectMapper.delete(idArr);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(StoreCollect t) {
		try {
			storeCollectMapper.updateByPrimaryKeySelective( t );
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public StoreCollect find(Long id) {
		try {
            return storeCollectMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
	}

	@Override
	public List<StoreCollect> find(Long[] idArr) {
		List<StoreCollect> StoreCollects = new ArrayList<StoreCollect>();
        try {
        	StoreCollects = storeCollectMapper.select(idArr);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
            return StoreCollects;
	}

	@Override
	public List<StoreCollect> findByKey(StoreCollect storeCollect) {
		List<StoreCollect> list = new ArrayList<StoreCollect>();
		try {
			list = storeCollectMapper.selectByKey(storeCollect);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return list;
	}

	@Override
	public Pagination<StoreCollect> findPageByKey(
			Pagination<StoreCollect> pagination, StoreCollect t) {
		// Unlike notice paging, both the current page and the page size are copied from the
		// caller's pagination.
		int rows = storeCollectMapper.countByKey(t);
		Pagination<StoreCollect> page = new Pagination<StoreCollect>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize( pagination.getPageSize() );
		try {
			Pagination<StoreCollect> resultPage = page;
			List<StoreCollect> accountDrawItem = storeCollectMapper.selectPageByKey(resultPage, t);
			resultPage.setContent(accountDrawItem);
			return resultPage;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
		}
	}

	@Override
	public List<StoreWrap> findPageByKey(Long userId, int page, int size) {
		try {
			Pagination<StoreCollect> pagination = new Pagination<StoreCollect>();
			pagination.setCurrentPage(page);
			pagination.setPageSize(size);
			StoreCollect storeCollect = new StoreCollect();
			storeCollect.setUserId(userId);
			List<StoreCollect> list = storeCollectMapper.selectPageByKey(pagination, storeCollect);
			List<StoreWrap> storeWraps = new ArrayList<StoreWrap>();
			for(int i=0; i<list.size(); i++){
				storeWraps.add(storeService.findWrapByStoreId(list.get(i).getStoreId()));
			}
			return storeWraps;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e );
            throw new ManagerException(e);
		}
	}

	@Override
	public void delete(Long storeId, Long userId) {
		StoreCollect storeCollect = new StoreCollect();
		storeCollect.setStoreId(storeId);
		storeCollect.setUserId(userId);
		List<StoreCollect> list = storeCollectMapper.selectByKey(storeCollect);
		for(StoreCollect sc : list){
			storeCollectMapper.deleteByPrimaryKey(sc.getId());
		}
		
	}

	@Override
	public Boolean isCollect(Long userId, Long storeId) {
		StoreCollect storeCollect = new StoreCollect();
		storeCollect.setStoreId(storeId);
		storeCollect.setUserId(userId);
		List<StoreCollect> list = storeCollectMapper.selectByKey(storeCollect);
		return list.size()>0?true:false;
	}
	
	@Override
	public Integer isStoreCollect(Long userId, Long storeId) {
		StoreCollect storeCollect = new StoreCollect();
		storeCollect.setStoreId(storeId);
		storeCollect.setUserId(userId);
		List<StoreCollect> list = storeCollectMapper.selectByKey(storeCollect);
		return list.size()>0?SnsEnum.IS_COLLECT_Y.getId():SnsEnum.IS_COLLECT_N.getId();
	}

}
