/*
 * Exposes Orders records as a Hessian and Spring service backed by OrdersMapper. The class-level
 * @Transactional makes each public method run in a Spring transaction, and the pure reads that
 * list results are marked read-only. Every mapper call except the count in findPageByKey is
 * wrapped so that failures are logged and rethrown as MapperException. saveBatch writes a whole
 * list in a single mapper call.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.OrdersMapper;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.facade.order.OrdersService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@HessianService("orders")
@Service("ordersService")
@Transactional
public class OrdersManagerImpl implements OrdersService {

	@Autowired
	private OrdersMapper ordersMapper;

	private Logger logger = LoggerFactory.getLogger(OrdersManagerImpl.class);

	@Override
	public Orders save(Orders orders) {
		try {
			ordersMapper.insert(orders);
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return orders;
	}

	@Override
	public void delete(Long id) {
		try {
			ordersMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void delete(Long[] ids) {
		try {
			ordersMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void update(Orders orders) {
		try {
			ordersMapper.updateByPrimaryKeySelective(orders);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Orders find(Long id) {
		try {
			return ordersMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	@Transactional(readOnly = true)
	public List<Orders> find(Long[] ids) {
		List<Orders> orders = new ArrayList<>();
		try {
			orders = ordersMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return orders;
	}

	@Override
	@Transactional(readOnly = true)
	public List<Orders> findByKey(Orders orders) {
		List<Orders> orderss = new ArrayList<>();
		try {
			orderss = ordersMapper.selectByKey(orders);
		} catch (Exception e) {

			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return orderss;
	}

	@Override
	@Transactional(readOnly = true)
	public Pagination<Orders> findPageByKey(Pagination<Orders> pagination, Orders orders) {
		int rows = ordersMapper.countByKey(orders);
		Pagination<Orders> page = new Pagination<Orders>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<Orders> order = ordersMapper.selectPageByKey(pagination, orders);
			pagination.setContent(order);
		}
		catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;

	}

	@Override
	public void saveBatch(List<Orders> ordersList) {
		try {
			ordersMapper.insertBatch(ordersList);
		}
		catch (Exception e) {
			logger.error("saveBatch..{}", e);
			throw new MapperException(e);
		}
		
	}

}
