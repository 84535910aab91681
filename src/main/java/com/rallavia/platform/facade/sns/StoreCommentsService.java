/*
 * Declares store comment paging by store or user and a per-store count. It offers two save
 * overloads, one pairing a comment with a StoreScore and one with a TbSnsStoreTradeScore and its
 * pictures. scoreJob takes no arguments and returns nothing.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreTradeScore;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface StoreCommentsService extends BaseService<StoreComments> {

	Pagination<StoreComments> findPageByStoreId(Pagination<StoreComments> pagination, Long storeId);

	Integer count(Long storeId);

	void save(StoreComments storeComments, StoreScore storeScore);

	/**
	 * Pictures travel with the comment and trade score in one call.
	 */
	void save(StoreComments storeComments, TbSnsStoreTradeScore tbSnsStoreTradeScore, List<Picture> pictures);

	Pagination<StoreComments> findPageByUserId(Pagination<StoreComments> pagination, Long userId);

	void scoreJob();
}
