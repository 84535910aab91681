/*
 * Keeps per-user point balances and a ledger of PointItems, exposed as the Spring bean
 * pointService and the Hessian service "point". Most methods forward one call to PointMapper and
 * rethrow any failure as MapperException, logging it first except in save. add is the one method
 * that touches both mappers: it raises the owner's balance, then records the item. findByUserId
 * reuses the key query with only userId set and accepts a result only when exactly one row
 * matches.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.PointItemsMapper;
import com.rallavia.platform.dal.user.mapper.PointMapper;
import com.rallavia.platform.domain.user.entity.Point;
import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.facade.user.PointService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("point")
@Service("pointService")
public class PointServiceImpl implements PointService {


    /**
     * PointItemsMapper mapper.
     */
    @Autowired
    private PointItemsMapper pointItemsMapper;

    /**
     * PointMapper mapper.
     */
    @Autowired
    private PointMapper pointMapper;

    private Logger logger = LoggerFactory.getLogger(PointServiceImpl.class);


    /**
     * {@inheritDoc}
     */

    public Point save(Point point) {
        try {
            pointMapper.insert(point);
            // Returns the caller's own instance, not a row read back from the store.
            return point;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public void delete(Long id) {
        try {
            pointMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public void delete(Long[] ids) {
        try {
            pointMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public void update(Point point) {
        try {
            pointMapper.updateByPrimaryKeySelective(point);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public Point find(Long id) {
        try {
            return pointMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public List<Point> find(Long[] ids) {
        List<Point> result = new ArrayList<Point>();
        try {
            return pointMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public List<Point> findByKey(Point point) {
        List<Point> result = new ArrayList<Point>();
        try {
            return pointMapper.selectByKey(point);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */

    public Pagination<Point> findPageByKey(Pagination<Point> pagination, Point point) {
        // Counted before the try block, so a count failure reaches the caller unwrapped; the count
        // uses the same key object that filters the page query.
        int rows = pointMapper.countByKey(point);
        Pagination<Point> page = new Pagination<Point>(rows);
        // Only the requested page number carries over from the caller's pagination. A new object
        // built from the row count replaces it, and that new object goes to the mapper and back to
        // the caller.
        page.setCurrentPage(pagination.getCurrentPage());
        // 分页实体对象
        pagination = page;
        try {
            List<Point> accounts = pointMapper.selectPageByKey(pagination, point);
            pagination.setContent(accounts);
            return pagination;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

	@Override
	public void add(PointItems pointItems) {
		
        // There is no try block here, so mapper failures reach the caller as thrown rather than as
        // MapperException. A Point row must already exist for the item's user, because a null
        // result makes the next line throw NullPointerException.
        Point point = this.pointMapper.selectByUserId(pointItems.getUserId());
        // Adds the item's amount, taken with intValue(), to the stored balance: a balance of 100
        // plus an item of 25 leaves 125. A negative item amount lowers the balance.
        point.setBalance(point.getBalance() + pointItems.getBalance().intValue());
        // The balance is written before the item row is inserted.
        this.pointMapper.updateByPrimaryKey(point);
        this.pointItemsMapper.insert(pointItems);
		
	}


    @Override
    public Point findByUserId(Long userId) {
        Point point = new Point();
        point.setUserId(userId);

        List<Point> points = pointMapper.selectByKey(point);
        // Zero matches and several matches both give null, and only a single match is returned.
        // For example, two Point rows for one user yield null.
        return points.size() == 1 ? points.get(0) : null;
    }
}
