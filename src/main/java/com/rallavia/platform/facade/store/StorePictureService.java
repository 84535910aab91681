/*
 * Extends BaseService for StorePicture with per-store lookups: a Pagination search by an example
 * picture and single logo and QR records. Its lists come from findByTypeStore, from
 * findByTypeDishes, or from findByType with an explicit PictureType, and it adds a void
 * updateLogo.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.picture.PictureType;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StorePictureService extends BaseService<StorePicture> {

	Pagination<StorePicture> searchPageByKey(Pagination<StorePicture> pagination, StorePicture storePicture);

	StorePicture findLogo(Long storeId);

	StorePicture findQR(Long storeId);

	List<StorePicture> findByTypeStore(Long storeId);

	List<StorePicture> findByTypeDishes(Long storeId);

	void updateLogo(StorePicture storePicture);

	List<StorePicture> findByType(Long storeId, PictureType storePictureType);
}
