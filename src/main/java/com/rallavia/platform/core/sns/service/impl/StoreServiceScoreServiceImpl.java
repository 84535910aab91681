/*
 * Provides create, read, update, delete and paged search for StoreServiceScore records by passing
 * each call straight to the injected StoreServiceScoreMapper. Each mapper call except the row
 * count in findPageByKey runs inside a try block that wraps any exception in a MapperException, so
 * callers see one exception type for data-access failures. The class holds no state besides the
 * mapper and the logger, and no method needs another to have been called first.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreServiceScoreMapper;
import com.rallavia.platform.domain.sns.entity.StoreServiceScore;
import com.rallavia.platform.facade.sns.StoreServiceScoreService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "storeServiceScoreService" and also tagged with HessianService
 * under the name "storeServiceScore".
 */
@HessianService("storeServiceScore")
@Service("storeServiceScoreService")
public class StoreServiceScoreServiceImpl implements StoreServiceScoreService {

    /**
     * Filled by Spring field injection; because the field has the same name as its type, calls
     * such as StoreServiceScoreMapper.insert below resolve to this field, not to a static method.
     */
    @Autowired
    private StoreServiceScoreMapper StoreServiceScoreMapper;

    private Logger logger = LoggerFactory.getLogger(StoreServiceScoreServiceImpl.class);

    /**
     * Returns the very object that was passed in, not a row read back from the mapper; a failed
     * insert is wrapped in MapperException without a log entry.
     */
    @Override
    public StoreServiceScore save(StoreServiceScore StoreServiceScore) {
        try {
            StoreServiceScoreMapper.insert(StoreServiceScore);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return StoreServiceScore;
    }

    @Override
    public void delete(Long id) {
        try {
            StoreServiceScoreMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Hands the whole id array to the mapper in a single call rather than looping over
     * delete(Long).
     */
    @Override
    public void delete(Long[] ids) {
        try {
            StoreServiceScoreMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Delegates to updateByPrimaryKeySelective, so the argument must carry the primary key of the
     * row to change.
     */
    @Override
    public void update(StoreServiceScore StoreServiceScore) {
        try {
            StoreServiceScoreMapper.updateByPrimaryKeySelective(StoreServiceScore);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public StoreServiceScore find(Long id) {
        try {
            return StoreServiceScoreMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<StoreServiceScore> find(Long[] ids) {
        List<StoreServiceScore> models = new ArrayList<>();
        try {
            models = StoreServiceScoreMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    @Override
    public List<StoreServiceScore> findByKey(StoreServiceScore StoreServiceScore) {
        List<StoreServiceScore> models = new ArrayList<>();
        try {
            models = StoreServiceScoreMapper.selectByKey(StoreServiceScore);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    /**
     * The count is taken first because a new Pagination is built from it, and that new object, not
     * the caller's, is passed to selectPageByKey; only the current page number is copied over. For
     * example, a count of 45 with requested page 3 gives new Pagination(45) set to page 3 and
     * filled with the mapper's rows for it.
     */
    @Override
    public Pagination<StoreServiceScore> findPageByKey(Pagination<StoreServiceScore> pagination, StoreServiceScore StoreServiceScore) {
        // This count runs outside the try block, so an exception here reaches the caller unwrapped
        // rather than as a MapperException.
        int rows = StoreServiceScoreMapper.countByKey(StoreServiceScore);
        Pagination<StoreServiceScore> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        // Rebinds only the local parameter; the caller's object is not changed, so callers must
        // use the returned Pagination.
        pagination = page;
        try {
            List<StoreServiceScore> StoreServiceScores = StoreServiceScoreMapper.selectPageByKey(pagination, StoreServiceScore);
            pagination.setContent(StoreServiceScores);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }

        return pagination;
    }
}
