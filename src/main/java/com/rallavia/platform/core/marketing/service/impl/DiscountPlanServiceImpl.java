/*
 * Persists discount plans through DiscountPlanMapper as a Spring bean that is also exported over
 * Hessian as "discountPlan". Single-item methods pass straight to the mapper and do not wrap
 * failures. The list save tags every plan of one call with one generated group id and inserts the
 * discounted ones in a single batch, so findByGroupId can later return them together. The list
 * update sends each plan to an update or an insert, depending on whether it carries an id.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.CodeGenerator;
import com.rallavia.platform.dal.marketing.mapper.DiscountPlanMapper;
import com.rallavia.platform.domain.marketing.MarketingEnum;
import com.rallavia.platform.domain.marketing.entity.DiscountPlan;
import com.rallavia.platform.facade.marketing.DiscountPlanService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("discountPlan")
@Service("discountPlanService")
public class DiscountPlanServiceImpl implements DiscountPlanService {
	@Autowired
	DiscountPlanMapper discountPlanMapper;

	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public DiscountPlan save(DiscountPlan discountPlan) {
		// Returns the same object that was passed in rather than reloading the row.
		discountPlanMapper.insert(discountPlan);
		return discountPlan;
	}

	@Override
	public void delete(Long id) {
		discountPlanMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		discountPlanMapper.delete(ids);
	}

	@Override
	public void update(DiscountPlan discountPlan) {
		discountPlanMapper.updateByPrimaryKeySelective(discountPlan);
	}

	@Override
	public DiscountPlan find(Long id) {
		return discountPlanMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<DiscountPlan> find(Long[] ids) {
		return discountPlanMapper.select(ids);
	}

	@Override
	public List<DiscountPlan> findByKey(DiscountPlan discountPlan) {
		return discountPlanMapper.selectByKey(discountPlan);
	}

	@Override
	public Pagination<DiscountPlan> findPageByKey(Pagination<DiscountPlan> pagination, DiscountPlan discountPlan) {
		// The total is counted first so the Pagination is built around it. The caller's current
		// page and page size are then copied onto that new object, which is what selectPageByKey
		// receives.
		int rows = discountPlanMapper.countByKey(discountPlan);
		Pagination<DiscountPlan> page = new Pagination<DiscountPlan>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		page.setPageSize(pagination.getPageSize());
		Pagination<DiscountPlan> result = page;

		try {
			List<DiscountPlan> bookings = discountPlanMapper.selectPageByKey(result, discountPlan);
			result.setContent(bookings);
			return result;
		} catch (Exception e) {
			logger.error("{}", e);
			throw new MapperException(e);
		}
		
	}

	@Override
	public List<DiscountPlan> findByGroupId(String groupId) {

		return discountPlanMapper.selectByGroupId(groupId);
	}

	@Override
	public List<DiscountPlan> findGroupByStoreId(Long storeId) {

		return discountPlanMapper.selectGroupByStoreId(storeId);
	}

	@Override
	public void save(List<DiscountPlan> discountPlans) {

		List<DiscountPlan> validPlans = new ArrayList<DiscountPlan>();
		// Generated once before the loop, not once per plan.
		String groupId = CodeGenerator.code();
		Iterator<DiscountPlan> iterator = discountPlans.iterator();
		DiscountPlan discountPlan;
		while (iterator.hasNext()) {
			discountPlan = iterator.next();
			// Every plan, kept or not, gets the same group id, so plans saved in one call
			// share a group.
			discountPlan.setGroupId(groupId);
			// Plans not flagged as discounted still get the group id on the caller's object but
			// are neither timestamped nor saved. For example, three plans with one flagged yield a
			// batch of one.
			if (discountPlan
					.getIsDiscount() == MarketingEnum.DISCOUNTPLAN_IS_DISCOUNT_Y
							.getId()) {
				discountPlan.setCreateTime(new Date());
				validPlans.add(discountPlan);
			}
		}
		// Called even when no plan was kept, in which case it receives an empty list.
		discountPlanMapper.insertBatch(validPlans);

	}

	@Override
	public void update(List<DiscountPlan> discountPlans) {

		Iterator<DiscountPlan> iterator = discountPlans.iterator();
		DiscountPlan discountPlan;
		while (iterator.hasNext()) {
			discountPlan = iterator.next();
			// A plan with no id is treated as new and inserted. No group id or create time is set
			// on this path, unlike the list save.
			if (discountPlan.getId() != null) {
				discountPlanMapper.updateByPrimaryKeySelective(discountPlan);
			} else {
				discountPlanMapper.insert(discountPlan);
			}

		}

	}

}
