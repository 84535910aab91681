/*
 * Provides create, read, update, delete and paged search for StoreTasteScore records, each method
 * delegating to the injected StoreTasteScoreMapper. Mapper failures are wrapped in
 * MapperException, all but the one in save after an error log entry, except that the row count in
 * findPageByKey is called outside any try block. No state is shared between calls apart from the
 * mapper and logger.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreTasteScoreMapper;
import com.rallavia.platform.domain.sns.entity.StoreTasteScore;
import com.rallavia.platform.facade.sns.StoreTasteScoreService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean "storeTasteScoreService" and tagged with HessianService as
 * "storeTasteScore".
 */
@HessianService("storeTasteScore")
@Service("storeTasteScoreService")
public class StoreTasteScoreServiceImpl implements StoreTasteScoreService {

    /**
     * Injected by Spring; the field name equals the type name, so StoreTasteScoreMapper.insert and
     * the other calls below use this field, not static methods.
     */
    @Autowired
    private StoreTasteScoreMapper StoreTasteScoreMapper;

    private Logger logger = LoggerFactory.getLogger(StoreTasteScoreServiceImpl.class);

    /**
     * Returns the same instance it received; an exception from insert is wrapped in
     * MapperException and not logged.
     */
    @Override
    public StoreTasteScore save(StoreTasteScore StoreTasteScore) {
        try {
            StoreTasteScoreMapper.insert(StoreTasteScore);
        } catch (Exception e) {
            throw new MapperException(e);
        }
        return StoreTasteScore;
    }

    @Override
    public void delete(Long id) {
        try {
            StoreTasteScoreMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Deletes all given ids through one mapper call instead of repeated single-id deletes.
     */
    @Override
    public void delete(Long[] ids) {
        try {
            StoreTasteScoreMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * Uses updateByPrimaryKeySelective, so the object passed in must hold the key of the row to
     * update.
     */
    @Override
    public void update(StoreTasteScore StoreTasteScore) {
        try {
            StoreTasteScoreMapper.updateByPrimaryKeySelective(StoreTasteScore);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public StoreTasteScore find(Long id) {
        try {
            return StoreTasteScoreMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    @Override
    public List<StoreTasteScore> find(Long[] ids) {
        List<StoreTasteScore> models = new ArrayList<>();
        try {
            models = StoreTasteScoreMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    @Override
    public List<StoreTasteScore> findByKey(StoreTasteScore StoreTasteScore) {
        List<StoreTasteScore> models = new ArrayList<>();
        try {
            models = StoreTasteScoreMapper.selectByKey(StoreTasteScore);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
        return models;
    }

    /**
     * Counts matching rows first because the returned Pagination is constructed from that count
     * before the page query runs; only the current page is taken from the caller's argument. With
     * 12 matches and page 2 requested, the result is new Pagination(12) at page 2 whose content is
     * what selectPageByKey returns for it.
     */
    @Override
    public Pagination<StoreTasteScore> findPageByKey(Pagination<StoreTasteScore> pagination, StoreTasteScore StoreTasteScore) {
        // Outside the try block, so a failure in the count propagates as thrown instead of as a
        // MapperException.
        int rows = StoreTasteScoreMapper.countByKey(StoreTasteScore);
        Pagination<StoreTasteScore> page = new Pagination<>(rows);
        page.setCurrentPage(pagination.getCurrentPage());
        // Reassigns the local parameter only; the caller's Pagination keeps its old state and the
        // returned one must be used.
        pagination = page;
        try {
            List<StoreTasteScore> StoreTasteScores = StoreTasteScoreMapper.selectPageByKey(pagination, StoreTasteScore);
            pagination.setContent(StoreTasteScores);
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }

        return pagination;
    }
}
