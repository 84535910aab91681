/*
 * Implements the lineup dishes service over LineupDishesMapper with the same pattern as the
 * booking setting service. Each mapper call is logged and wrapped in MapperException on failure,
 * deletes go by single id or as one array call, and paging counts rows before fetching the current
 * page. saveOrUpdate picks an insert or a selective update depending on whether the id is null.
 * batchSave hands a whole list to the mapper in one insert call.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.LineupDishesMapper;
import com.rallavia.platform.domain.order.entity.LineupDishes;
import com.rallavia.platform.facade.order.LineupDishesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("lineupDishes")
@Service("lineupDishesService")
public class LineupDishesManagerImpl implements LineupDishesService {

	/**
	 * The field shares its name with its type. Inside the methods, the simple name
	 * LineupDishesMapper resolves to this field, because a variable takes precedence over a type
	 * of the same name.
	 */
	@Autowired
	private LineupDishesMapper LineupDishesMapper;

	private Logger logger = LoggerFactory.getLogger(LineupDishesManagerImpl.class);

	@Override
	public LineupDishes save(LineupDishes LineupDishes) {
		try {
			LineupDishesMapper.insert(LineupDishes);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		return LineupDishes;
	}

	/**
	 * 删除
	 */
	@Override
	public void delete(Long id) {
		try {
			LineupDishesMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {

			LineupDishesMapper.delete(ids);

		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * 更新
	 */
	@Override
	public void update(LineupDishes LineupDishes) {
		try {
			LineupDishesMapper.updateByPrimaryKeySelective(LineupDishes);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * 查询
	 */
	@Override
	public LineupDishes find(Long id) {
		try {
			return LineupDishesMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LineupDishes> find(Long[] ids) {
		List<LineupDishes> list = new ArrayList<LineupDishes>();
		try {
			list = LineupDishesMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return list;
	}

	/**
	 * 条件查询
	 */
	@Override
	public List<LineupDishes> findByKey(LineupDishes LineupDishes) {
		List<LineupDishes> list = new ArrayList<LineupDishes>();
		try {
			list = LineupDishesMapper.selectByKey(LineupDishes);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}

		return list;
	}

	@Override
	public Pagination<LineupDishes> findPageByKey(Pagination<LineupDishes> pagination, LineupDishes LineupDishes) {
		// countByKey sits outside the try block, so its exceptions are neither logged nor wrapped.
		int rows = LineupDishesMapper.countByKey(LineupDishes);
		Pagination<LineupDishes> result = new Pagination<LineupDishes>(rows);
		result.setCurrentPage(pagination.getCurrentPage());
		try {
			List<LineupDishes> list = LineupDishesMapper.selectPageByKey(result, LineupDishes);
			result.setContent(list);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	}

	@Override
	public LineupDishes saveOrUpdate(LineupDishes LineupDishes) {
		// Unlike the booking setting version, no creation time is set before the insert, and
		// neither branch is wrapped in MapperException. The parameter name LineupDishes hides the
		// entity type here, so LineupDishes.getId() reads the passed object.
		if(LineupDishes.getId() == null) {
			LineupDishesMapper.insert(LineupDishes);
		}else {
			LineupDishesMapper.updateByPrimaryKeySelective(LineupDishes);
		}
		return LineupDishes;
	}

	@Override
	public void batchSave(List<LineupDishes> lineupDishesList) {
		try {
			// The whole list goes to the mapper's batchInsert in a single call rather than one
			// insert per element.
			LineupDishesMapper.batchInsert(lineupDishesList);
		} catch (Exception e) {
			logger.error("batchSave..{}", e);
			throw new MapperException(e);
		}
	}

}
