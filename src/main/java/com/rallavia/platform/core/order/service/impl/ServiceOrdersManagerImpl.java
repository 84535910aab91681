/*
 * Exposes create, read, update, delete and search for service orders as a transactional Spring
 * service that is also published under the Hessian name "serviceOrders". Each method hands its
 * work to ServiceOrdersMapper. Most mapper calls sit in a try block that logs the exception and
 * rethrows it wrapped in MapperException, so callers see one exception type. Writes run in the
 * class-level transaction, while lookups are marked read-only. findPageByKey counts matching rows
 * first, then fetches the content for the caller's current page.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.ServiceOrdersMapper;
import com.rallavia.platform.domain.order.entity.ServiceOrders;
import com.rallavia.platform.facade.order.ServiceOrdersService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@HessianService("serviceOrders")
@Service("serviceOrdersService")
@Transactional
public class ServiceOrdersManagerImpl implements ServiceOrdersService {

	@Autowired
	private ServiceOrdersMapper serviceOrdersMapper;
    
    private Logger logger  = LoggerFactory.getLogger(ServiceOrdersManagerImpl.class);

	@Override
	public ServiceOrders save(ServiceOrders serviceOrders) {
        try {
        	serviceOrdersMapper.insert(serviceOrders);
        } catch (Exception e) {
        	logger.error("save..{}", e);
        	throw new MapperException(e);
        }
		// Returns the same instance that was passed in, so anything insert sets on it is visible
		// to the caller.
		return serviceOrders;
	}

    @Override
    public void delete(Long id) {
        try {
        	serviceOrdersMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
        	logger.error("delete..{}", e);
        	throw new MapperException(e);
        }
    }

    @Override
    public void delete(Long[] ids) {
        try {
        	// All ids go to the mapper in a single call rather than one delete per id.
        	serviceOrdersMapper.delete(ids);
        } catch (Exception e) {
        	logger.error("delete..{}", e);
        	throw new MapperException(e);
        }
        
    }

    @Override
    public void update(ServiceOrders serviceOrders) {
        try {
        	serviceOrdersMapper.updateByPrimaryKeySelective(serviceOrders);
        } catch (Exception e) {
        	logger.error("update..{}", e);
            throw new MapperException(e);
        }
        
    }

    @Override
    @Transactional(readOnly = true)
    public ServiceOrders find(Long id) {
        try {
        	return serviceOrdersMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
        	logger.error("find..{}", e);
        	throw new MapperException(e);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public List<ServiceOrders> find(Long[] ids) {
    	List<ServiceOrders> list = new ArrayList<ServiceOrders>();
        try {
        	// The empty list above is only a starting value: on success it is replaced by whatever
        	// select returns, and on failure the method throws, so that empty list is never
        	// returned.
        	list = serviceOrdersMapper.select(ids);
        } catch (Exception e) {
        	logger.error("find..{}", e);
        	throw new MapperException(e);
        }
        return list;
    }

	@Override
	@Transactional(readOnly = true)
	public List<ServiceOrders> findByKey(ServiceOrders serviceOrders) {
		 List<ServiceOrders> list = new ArrayList<ServiceOrders>();
	        try {
	        	list = serviceOrdersMapper.selectByKey(serviceOrders);
	        } catch (Exception e) {
	        	logger.error("findByKey..{}", e);
	        	throw new MapperException(e);
	        }
	    return list;
	}

    @Override
    @Transactional(readOnly = true)
	public Pagination<ServiceOrders> findPageByKey(Pagination<ServiceOrders> pagination, ServiceOrders serviceOrders) {
		// The count runs outside the try block, so a failure here propagates unwrapped rather than
		// as MapperException.
		int rows = serviceOrdersMapper.countByKey(serviceOrders);
		// The new Pagination is built from the row count, and only the current page is copied from
		// the argument, so no other setting on the incoming pagination carries over; result is the
		// same object as page.
		Pagination<ServiceOrders> page = new Pagination<ServiceOrders>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        Pagination<ServiceOrders> result = page;

        try {
        	List<ServiceOrders> serviceOrder = serviceOrdersMapper.selectPageByKey(result, serviceOrders);
            result.setContent(serviceOrder);
        } catch (Exception e) {
        	logger.error("findPageByKey..{}", e);
        	throw new MapperException(e);
        }

        return result;
	}

}
