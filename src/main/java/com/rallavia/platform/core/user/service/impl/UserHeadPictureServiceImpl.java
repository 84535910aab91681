/*
 * Stores and queries user head-picture records as the Spring bean userHeadPictureService and the
 * Hessian service "userHeadPicture". Each method hands one call to UserHeadPictureMapper. The CRUD
 * methods turn any exception into MapperException, logging it first except in save. findPageByKey
 * runs a count and then a page query, and findByUserId looks up a user's picture straight from the
 * mapper.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.UserHeadPictureMapper;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.facade.user.UserHeadPictureService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("userHeadPicture")
@Service("userHeadPictureService")
public class UserHeadPictureServiceImpl implements UserHeadPictureService {

    /**
     * UserHeadPictureMapper mapper.
     */
    @Autowired
    private UserHeadPictureMapper userHeadPictureMapper;

    /**
     * logger对象.
     */
    private Logger logger = LoggerFactory.getLogger(UserHeadPictureService.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public UserHeadPicture save(UserHeadPicture userHeadPicture) {
        // Nothing is stamped or defaulted before the insert; the object is stored as given, and
        // the same instance is returned.
        try {
            userHeadPictureMapper.insert(userHeadPicture);
            return userHeadPicture;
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
            userHeadPictureMapper.deleteByPrimaryKey(id);
        } catch (Exception e) {
            // Log entries here appear under the UserHeadPictureService interface's name, since the
            // logger was created from that interface rather than from this class.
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
            userHeadPictureMapper.delete(ids);
        } catch (Exception e) {
            logger.error("delete..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(UserHeadPicture userHeadPicture) {
        try {
            userHeadPictureMapper.updateByPrimaryKeySelective(userHeadPicture);
        } catch (Exception e) {
            logger.error("update..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UserHeadPicture find(Long id) {
        try {
            return userHeadPictureMapper.selectByPrimaryKey(id);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserHeadPicture> find(Long[] ids) {
        List<UserHeadPicture> result = new ArrayList<UserHeadPicture>();
        try {
            return userHeadPictureMapper.select(ids);
        } catch (Exception e) {
            logger.error("find..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserHeadPicture> findByKey(UserHeadPicture userHeadPicture) {
        List<UserHeadPicture> result = new ArrayList<UserHeadPicture>();
        try {
            return userHeadPictureMapper.selectByKey(userHeadPicture);
        } catch (Exception e) {
            logger.error("findByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pagination<UserHeadPicture> findPageByKey(Pagination<UserHeadPicture> pagination, UserHeadPicture userHeadPicture) {
        // The count runs before the try block, so its failures escape unwrapped; only the page
        // query inside is wrapped.
        int rows = userHeadPictureMapper.countByKey(userHeadPicture);
        Pagination<UserHeadPicture> page = new Pagination<UserHeadPicture>(rows);
        // A new Pagination sized from the count replaces the caller's and keeps just its current
        // page. Asking for page 3 when 12 rows match gives a fresh object set to page 3 over 12
        // rows.
        page.setCurrentPage(pagination.getCurrentPage());
        // 分页实体对象
        pagination = page;
        try {
            List<UserHeadPicture> userHeadPictures = userHeadPictureMapper.selectPageByKey(pagination, userHeadPicture);
            pagination.setContent(userHeadPictures);
            return pagination;
        } catch (Exception e) {
            logger.error("findPageByKey..{}", e);
            throw new MapperException(e);
        }
    }

    /**
     * This method has no try block, so mapper exceptions pass through unchanged.
     */
    @Override
    public UserHeadPicture findByUserId(Long userId) {
        UserHeadPicture userHeadPicture = userHeadPictureMapper.selectByUserId(userId);
        // Returns null when the mapper finds no picture for the user, otherwise the record it
        // found.
        return userHeadPicture == null ? null : userHeadPicture;
    }
}
