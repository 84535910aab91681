/*
 * Stores and queries Position records as the Spring bean positionService and the Hessian service
 * "position". Every method forwards a single call to the PositionMapper field and, on failure,
 * rethrows the cause wrapped in MapperException; all but save log it first. The class holds no
 * state beyond the injected mapper and the logger.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.PositionMapper;
import com.rallavia.platform.domain.user.entity.Position;
import com.rallavia.platform.facade.user.PositionService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("position")
@Service("positionService")
public class PositionServiceImpl implements PositionService {


    /**
     * PositionMapper mapper.
     */
    @Autowired
    private PositionMapper PositionMapper;

    private Logger logger = LoggerFactory.getLogger(PositionServiceImpl.class);


    /**
     * {@inheritDoc}
     */
    @Override
    public Position save(Position Position) {
        // Inside these bodies PositionMapper names the injected field, not the type, because Java
        // lets a variable obscure a type of the same simple name. The parameter Position likewise
        // means the argument wherever it appears in an expression.
        try {
            PositionMapper.insert(Position);
            // Returns the argument itself; nothing is reloaded after the insert.
            return Position;
        } catch (Exception e) {
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(Long id) {
        try {
            PositionMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(Long[] ids) {
        try {
            PositionMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(Position report) {
        try {
            PositionMapper.updateByPrimaryKeySelective(report);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Position find(Long id) {
        try {
            return PositionMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Position> find(Long[] ids) {
        List<Position> result = new ArrayList<Position>();
        try {
            return PositionMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Position> findByKey(Position Position) {
        List<Position> result = new ArrayList<Position>();
        try {
            return PositionMapper.selectByKey(Position);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pagination<Position> findPageByKey(Pagination<Position> pagination, Position Position) {
        // The row count comes first and outside the try block, so a failure in counting is not
        // wrapped in MapperException.
        int rows = PositionMapper.countByKey(Position);
        Pagination<Position> page = new Pagination<Position>(rows);
        // Only the current page number is carried over from the caller's object. The returned
        // pagination is a new one sized from the count: 45 matching rows yield a Pagination built
        // with 45, which is then filled with the page the mapper returns.
        page.setCurrentPage(pagination.getCurrentPage());
        // 分页实体对象
        pagination = page;
        try {
            List<Position> Positions = PositionMapper.selectPageByKey(pagination, Position);
            pagination.setContent(Positions);
            return pagination;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

}
