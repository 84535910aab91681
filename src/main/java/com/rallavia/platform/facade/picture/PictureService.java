/*
 * Declares picture upload from a multipart file with its request, an InputStream, a string or the
 * Picture alone, with size calculation and keyed count and page queries over BaseService.
 */
package com.rallavia.platform.facade.picture;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.facade.BaseService;

import java.io.InputStream;
import java.util.List;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public interface PictureService extends BaseService<Picture> {

	Picture upload(MultipartFile file, Picture entity, MultipartHttpServletRequest mrequest);

	Picture upload(Picture entity, InputStream inputStream);

	/**
	 * Only upload overload that returns nothing and takes no separate data source.
	 */
	void upload(Picture picture);

	int[] initPictureSize(int nw, int nh, int pw, int ph);

	int countByKey(Picture t);

	/**
	 * Returns a List although it takes a Pagination.
	 */
	List<Picture> selectPageByKey(Pagination<Picture> p, Picture t);

	Picture upload(Picture entity, String stringfile);
}
