/*
 * Manages users' meal locations and which one is the default, as the Spring bean
 * userMealLocationService and the Hessian service "userMealLocation". Most methods return the
 * mapper's int or lookup result directly, with no exception wrapping. The two default-location
 * methods chain a lookup, a flag change and writes.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.user.mapper.UserMealLocationMapper;
import com.rallavia.platform.domain.user.entity.UserMealLocation;
import com.rallavia.platform.facade.user.UserMealLocationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("userMealLocation")
@Service("userMealLocationService")
public class UserMealLocationServiceImpl implements UserMealLocationService {

    @Autowired
    private UserMealLocationMapper mapper;

    @Override
    public int save(UserMealLocation userLocation) {
        return mapper.save(userLocation);
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        return mapper.deleteByPrimaryKey(id);
    }

    @Override
    public int update(UserMealLocation userLoacation) {
        return mapper.update(userLoacation);
    }

    @Override
    public List<UserMealLocation> selectLocationByUserId(Long userId) {
        return mapper.selectLocationByUserId(userId);
    }

    @Override
    public UserMealLocation selectDefaultLocation(Long userId) {
        return mapper.selectDefaultLocation(userId);
    }
    
    @Override
    public int updateDefaultLocation(UserMealLocation currentDefaultLocation, Long orginalLocationId) {
        // The original location must exist, because a null lookup makes the next line throw
        // NullPointerException. The old default is cleared first, and only the second update's
        // count is returned.
        UserMealLocation userLocation = selectUserLocationById(orginalLocationId);
        userLocation.setIsDefaultLocation(false);
        update(userLocation);
        return update(currentDefaultLocation);
    }
    
    @Override
    public UserMealLocation selectUserLocationById(Long id) {
        return mapper.selectUserLocationById(id);
    }

    @Override
    public int saveDefaultLocation(UserMealLocation userLocation, Long orginalLocationId) {
        // Saves the new location as passed, without setting its default flag, then clears the flag
        // on the original. The value returned is the update count for the original, not the save
        // result.
        save(userLocation);
        UserMealLocation orginalLocation = selectUserLocationById(orginalLocationId);
        orginalLocation.setIsDefaultLocation(false);
        return update(orginalLocation);
    }

}
