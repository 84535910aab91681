/*
 * Stores each store's services value with three hand-written statements and no shared base mapper.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.domain.store.entity.StoreService;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface StoreServiceMapper {

	@Insert("INSERT INTO store_service (id, store_id, services) VALUES (#{id}, #{storeId}, #{services})")
	int insert(StoreService model);

	/** 门店的服务（每个门店一行） */
	@Select("SELECT * FROM store_service WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	StoreService selectByKey(StoreService model);

	/**
	 * Matches on storeId alone, so every row of the store gets the new services; selectByKey
	 * likewise reads only storeId.
	 */
	@Update("UPDATE store_service SET services = #{services} WHERE store_id = #{storeId}")
	int updateByStoreId(StoreService model);
}
