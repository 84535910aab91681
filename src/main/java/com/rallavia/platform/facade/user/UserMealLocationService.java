/*
 * Declares operations on UserMealLocation records by record id and by user id, including a lookup
 * of the default location. Two writes, updateDefaultLocation and saveDefaultLocation, also take an
 * orginalLocationId beside the location.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.UserMealLocation;

import java.util.List;

public interface UserMealLocationService {

	int save(UserMealLocation userLocation);

	int deleteByPrimaryKey(Long id);

	int update(UserMealLocation userLoacation);

	List<UserMealLocation> selectLocationByUserId(Long userId);

	UserMealLocation selectDefaultLocation(Long userId);

	int updateDefaultLocation(UserMealLocation currentDefaultLocation, Long orginalLocationId);

	UserMealLocation selectUserLocationById(Long id);

	int saveDefaultLocation(UserMealLocation userLocation, Long orginalLocationId);
}
