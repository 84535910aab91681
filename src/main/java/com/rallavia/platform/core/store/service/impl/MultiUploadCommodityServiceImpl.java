/*
 * Imports a parsed batch of commodities for one user. First the form's category, unit and norms
 * name sets are resolved to ids, and any name the user does not have yet is created. Each
 * resolution returns a map from trimmed name to id. Each commodity form is then paired with its
 * item forms through a shared Double key, built into a Commodity carrying its items, and passed to
 * the commodity service for a single insert. The three maps are built before the loop because
 * every commodity and item looks up its ids by name in them.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.domain.parse.CommodityForm;
import com.rallavia.platform.domain.parse.CommodityItemForm;
import com.rallavia.platform.domain.parse.ResultForm;
import com.rallavia.platform.domain.parse.Verify;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.entity.CommodityNorms;
import com.rallavia.platform.domain.store.entity.CommodityUnit;
import com.rallavia.platform.facade.store.CommodityCategoryService;
import com.rallavia.platform.facade.store.CommodityNormsService;
import com.rallavia.platform.facade.store.CommodityService;
import com.rallavia.platform.facade.store.CommodityUnitService;
import com.rallavia.platform.facade.store.MultiUploadCommodityService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("multiUploadCommodity")
@Service("multiUploadCommodityService")
public class MultiUploadCommodityServiceImpl implements MultiUploadCommodityService{

	/**
	 * Category lookup and creation, used only by resolveCategory.
	 */
	@Autowired
	private CommodityCategoryService commodityCategoryService;
	
	/**
	 * Norms lookup and creation, used only by resolveNorms.
	 */
	@Autowired
	private CommodityNormsService commodityNormsService;
	
	/**
	 * Receives each assembled commodity, with its items, in one insert call.
	 */
	@Autowired
	private CommodityService commodityService;
	
	/**
	 * Unit lookup and creation, used only by resolveUnit.
	 */
	@Autowired
	private CommodityUnitService commodityUnitService;
	
	@Override
	public void insertMulitCommodityInfo(ResultForm form, Long userId) {
		resolveResultForm(form,userId);
	}

	private void resolveResultForm(ResultForm resultForm, Long userId) {
		// A missing form or user ends the import quietly, and nothing is written.
		if(resultForm==null || userId == null){
			return ;
		}
		
		// All three name-to-id maps are filled, with new rows inserted as needed, before any
		// commodity is built.
		Map<String,Long> categoryRelateMap = resolveCategory(resultForm,userId);//分类关系
		Map<String,Long> unitRelateMap = resolveUnit(resultForm,userId);//单位
		Map<String,Long> normsRelateMap = resolveNorms(resultForm,userId);//规格
		
		Map<Double, CommodityForm> commodityMap = resultForm.getCommodityMap();
		for (Map.Entry<Double, CommodityForm> commodityEntry : commodityMap.entrySet()) {
			Double d = commodityEntry.getKey();
			CommodityForm cf = commodityEntry.getValue();
			// Items are found under the commodity's own key in the item map, so a commodity and
			// its items must share the same Double key.
			List<CommodityItemForm> itemList = resultForm.getCommodityItemMap().get(d);
			// An empty item list is reported through Verify with the key as an int; for example,
			// key 3.0 is reported as 3.
			if(itemList.isEmpty()){
				Verify.throwNotFoundItemRelate(d.intValue());
			}
			
			//开始保存
			Commodity cm = new Commodity();    
			
			cm.setCategoryName(cf.getCategoryName());
			// Map keys were trimmed when stored, so names are trimmed before the lookup here.
			cm.setCategoryId(categoryRelateMap.get(trimName(cf.getCategoryName())));
			cm.setDetails(cf.getDetails());
			cm.setName(cf.getCommodityName());
			cm.setUnit(cf.getUnit());
			cm.setUnitId(unitRelateMap.get(trimName(cf.getUnit())));
			cm.setUserId(userId);
			cm.setCommodityItems(transferCommodityItem(cm.getId(),itemList,normsRelateMap));
			commodityService.insert(cm);
			
		}
	}
	
	/**
	 * Maps each item form to a CommodityItem in list order. It resolves the norms id by trimmed
	 * name, fixes the type to normal and picks the status from the online date.
	 */
	private List<CommodityItem> transferCommodityItem(Long commodityId,List<CommodityItemForm> commodityFormList,Map<String,Long> normsRelateMap){
		List<CommodityItem> commodityList = new ArrayList<CommodityItem>();
		for (CommodityItemForm cm : commodityFormList) {
			CommodityItem item = new CommodityItem();
			item.setCreateTime(new Date());
			item.setCommodityId(commodityId);
			item.setNormsId(normsRelateMap.get(trimName(cm.getNormsName())));
			item.setNormsName(cm.getNormsName());
			item.setPerLimit(cm.getPerLimit());
			// This online status is only a default, because the date check below sets the status
			// in both of its branches.
			item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
			item.setStatusName(CommodityStatus.COMMODITY_ONLINE.getName());
			item.setPrice(cm.getPrice());
			item.setOfflineTime(cm.getOfflineTime());
			
			// Items going online on today's calendar date start online, and any other online date,
			// earlier or later, gives preparing status. Example: an online time of today at 23:00
			// gives online, and tomorrow at 00:10 gives preparing.
			if(isSameDay(cm.getOnlineTime(),new Date())){
				item.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
				item.setStatusName(CommodityStatus.COMMODITY_ONLINE.getName());
			}else{
				item.setStatusId(CommodityStatus.COMMODITY_PREPARING.getId());
				item.setStatusName(CommodityStatus.COMMODITY_PREPARING.getName());
			}
			
			item.setOnlineTime(cm.getOnlineTime());
			item.setIntroduce(cm.getIntroduce());
			item.setTypeName(CommodityStatus.COMMODITY_TYPE_NORMAL.getName());
			item.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
			commodityList.add(item);
		}
		return commodityList;
		
	}
	
	/**
	 * Compares the two dates as yyyy-MM-dd strings in the default time zone, so the time of day is
	 * ignored; a new formatter is created on each call.
	 */
	public boolean isSameDay(Date day1,Date day2){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ds1 = sdf.format(day1);
		String ds2 = sdf.format(day2);
		return ds1.equals(ds2);
	}
	
	/**
	 * Null-safe trim used for every map lookup, so names match the trimmed keys that the resolve
	 * methods store.
	 */
	private static String trimName(String name) {
		return name == null ? null : name.trim();
	}
	
	/**
	 * Trims each category name and finds the user's existing category, or inserts a new one with a
	 * creation time, then maps the trimmed name to that category's id. Names that differ only by
	 * surrounding spaces end up under one key.
	 */
	private Map<String, Long> resolveCategory(ResultForm resultForm, Long userId) {
		Map<String, Long> relateMap = new HashMap<String, Long>();
		String category = null;
		for (Iterator<String> iterator = resultForm.getCategorySet()
				.iterator(); iterator.hasNext();) {
			category = iterator.next();
			category = category.trim();
			CommodityCategory cc = commodityCategoryService.selectByCategoryName(category, userId);
			if (cc == null) {
				cc = new CommodityCategory();
				cc.setCreateTime(new Date());
				cc.setUserId(userId);
				cc.setCategory(category);
				commodityCategoryService.insert(cc);
			}
			relateMap.put(category, cc.getId());
		}
		return relateMap;
	}

	/**
	 * Runs the same find-or-insert pass as resolveCategory over the unit names, except that new
	 * units get no creation time.
	 */
	private Map<String, Long> resolveUnit(ResultForm resultForm, Long userId) {
		Map<String, Long> relateMap = new HashMap<String, Long>();
		CommodityUnit cu = null;
		String unit ="";
		Set<String>  set = resultForm.getUnitNamesSet();
		for (Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
			 unit = iterator.next();
			 unit = unit.trim();
			cu = commodityUnitService.selectByUnit(unit, userId);
			if(cu == null){
				cu =new CommodityUnit();
				cu.setUserId(userId);
				cu.setUnit(unit);
				commodityUnitService.insert(cu);
			}
			relateMap.put(unit, cu.getId());
		}

		return relateMap;
	
	}

	/**
	 * Runs the same find-or-insert pass over the norms names, again without setting a creation
	 * time.
	 */
	private Map<String, Long> resolveNorms(ResultForm resultForm, Long userId) {
		Map<String, Long> relateMap = new HashMap<String, Long>();
		CommodityNorms cn =null;
		String norms ="";		
		Set<String>  set = resultForm.getNormsSet();
		for (Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
			norms =  iterator.next();
			norms = norms.trim();
			cn = commodityNormsService.selectByNormsName(norms, userId);
			if(cn == null){
				cn = new CommodityNorms();
				cn.setNormsName(norms);
				cn.setUserId(userId);
				commodityNormsService.insert(cn);
			}
			relateMap.put(norms, cn.getId());
		}
		return relateMap;
	}

}
