/*
 * Stores meal-to-store relations through MealStoreRelateMapper, mostly as direct pass-throughs.
 * The comma-separated insertBatch spreads one list of relation records over several stores. For
 * each store it gives the records a generated id, the store id and the user id, then issues one
 * batch insert.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.IDGenerator;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.MealStoreRelateMapper;
import com.rallavia.platform.domain.marketing.entity.MealStoreRelate;
import com.rallavia.platform.domain.marketing.entity.MealStoreRelateExample;
import com.rallavia.platform.facade.marketing.MealStoreRelateService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealStoreRelate")
@Service("mealStoreRelateService")
public class MealStoreRelateServiceImpl implements MealStoreRelateService {
	
	@Autowired
	private MealStoreRelateMapper mapper;

	public int deleteByPrimaryKey(Long id) {
		return mapper.deleteByPrimaryKey(id);
	}

	public int insert(MealStoreRelate record) {
		return mapper.insert(record);
	}

	public int insertBatch(List<MealStoreRelate> records) {
		return mapper.insertBatch(records);
	}

	public int insertBatch(String storeIds,List<MealStoreRelate> records,Long userId){
		// Each comma-separated piece is parsed with Long.parseLong, so spaces or an empty piece
		// throw NumberFormatException when records is non-empty, after the batches for earlier
		// stores have already been inserted. Example: storeIds "3,7" with two records makes two
		// batch calls of two rows each and generates four ids.
		String[] storeIdTemp = storeIds.split(",");
		for(String storeId:storeIdTemp){
			List<MealStoreRelate> relateList = new ArrayList<MealStoreRelate>();
			// The same record objects are reused for every store, and each pass gives them a new id
			// and overwrites their store and user id. After return, they carry the last store's id.
			for(MealStoreRelate r: records){
				r.setId(IDGenerator.generatorID());
				r.setStoreId(Long.parseLong(storeId));
				r.setUserId(userId);
				relateList.add(r);
			}
			// Each store's batch has to be written here, before the next pass changes the same
			// objects.
			this.insertBatch(relateList);
		}
		// Returns 0 whatever number of rows the batches inserted.
		return 0;
	}
	public int insertSelective(MealStoreRelate record) {
		return mapper.insertSelective(record);
	}

	public List<MealStoreRelate> selectByExample(MealStoreRelateExample example) {
		return mapper.selectByExample(example);
	}

	public MealStoreRelate selectByPrimaryKey(Long id) {
		return mapper.selectByPrimaryKey(id);
	}

	public int updateByPrimaryKeySelective(MealStoreRelate record) {
		return mapper.updateByPrimaryKeySelective(record);
	}

	public int updateByPrimaryKey(MealStoreRelate record) {
		return mapper.updateByPrimaryKey(record);
	}
	
}
