/*
 * Extends the generic CRUD with advert lookups by app version type and number; the three-argument
 * findByKey overloads the inherited one rather than replacing it.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface AdvertiseService extends BaseService<Advertise> {

	Advertise findIndexByVersion(Integer versionType, String versionNumber);

	Advertise findGuideByVersion(Integer versionType, String versionNumber);

	List<Advertise> findByKey(Integer versionType, String versionNumber, Integer advertisingid);
}
