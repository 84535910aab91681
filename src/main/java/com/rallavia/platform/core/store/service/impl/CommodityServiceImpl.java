/*
 * Assembles commodities with their items for a store, writing through mappers and reading
 * commodity and item views. Writes keep a commodity and its items together: insert and update
 * cascade to the items, and delete removes the items first. Reads pass item lists through a filter
 * that drops items without a commodity id. selectByStoreId builds a menu of category wraps from
 * several view queries, the store's activities and its meals. Order text from callers is screened
 * by CommodityStoreRelateViewServiceImpl.checkedOrder before it reaches a mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MealMapper;
import com.rallavia.platform.dal.marketing.mapper.MealViewMapper;
import com.rallavia.platform.dal.store.mapper.CommodityCategoryMapper;
import com.rallavia.platform.dal.store.mapper.CommodityItemMapper;
import com.rallavia.platform.dal.store.mapper.CommodityItemViewMapper;
import com.rallavia.platform.dal.store.mapper.CommodityMapper;
import com.rallavia.platform.dal.store.mapper.CommodityPictureMapper;
import com.rallavia.platform.dal.store.mapper.CommodityStoreRelateMapper;
import com.rallavia.platform.dal.store.mapper.CommodityViewMapper;
import com.rallavia.platform.domain.marketing.view.ActivityView;
import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.domain.store.entity.Commodity;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.domain.store.entity.CommodityItem;
import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.platform.domain.store.view.CommodityView;
import com.rallavia.platform.domain.store.wrap.CommodityViewWrap;
import com.rallavia.platform.facade.marketing.ActivityViewService;
import com.rallavia.platform.facade.store.CommodityService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value="commodity")
@Service("commodityService")
public class CommodityServiceImpl implements CommodityService{

	/**
	 * Supplies the store's activities; selectByStoreId reads each activity's commodity category id
	 * and discount to set active prices.
	 */
	@Autowired
	ActivityViewService activityViewService;
	
	@Autowired
	private CommodityCategoryMapper commodityCategoryMapper;
	@Autowired
	private CommodityItemMapper commodityItemMapper;
	@Autowired
	CommodityItemViewMapper commodityItemViewMapper;
	@Autowired
	private CommodityMapper commodityMapper;
	@Autowired
	private CommodityPictureMapper commodityPictureMapper;
	@Autowired
	private CommodityStoreRelateMapper commodityStoreRelateMapper;
	@Autowired
	private CommodityViewMapper commodityViewMapper;
	@Autowired
	MealMapper mealMapper;
	@Autowired
	MealViewMapper mealViewMapper;
	
	/**
	 * Deletes each item the item mapper finds for the commodity, one delete per item id, and only
	 * then the commodity row. The returned count covers the commodity row alone, not the items.
	 */
	public int deleteByPrimaryKey(Long id) {
		List<CommodityItem> items =  commodityItemMapper.selectItemBycommodityId(id);
		if(items != null){
			for(CommodityItem item : items){
				commodityItemMapper.deleteByPrimaryKey(item.getId());
			}
		}
		return commodityMapper.deleteByPrimaryKey(id);
	}

	@Override
	public Long insert(Commodity record) {
		// The commodity is inserted before its items so that the id it then carries, including one
		// the insert fills in, can be stamped on each item before the batch insert. A null or
		// empty item list skips the batch.
		commodityMapper.insert(record);
		if (record.getCommodityItems()!=null&&!record.getCommodityItems().isEmpty()) {
			for (CommodityItem item : record.getCommodityItems()) {
				item.setCommodityId(record.getId());
			}
			commodityItemMapper.insertBatch(record.getCommodityItems());
		}
		record.getCommodityPicture();
		return record.getId();
	}

	/**
	 * Loads one commodity and trims its items to those with a commodity id; a commodity that is
	 * not found yields null.
	 */
	public Commodity selectByPrimaryKey(Long id) {
		Commodity c = commodityMapper.selectByPrimaryKey(id);
		if(c!=null){
			List<CommodityItem> newItemList = filterDuplicateItem(c.getCommodityItems());
			// If no item survives the filter, the original list is kept. So a commodity whose
			// three items all lack a commodity id still returns those three items.
			if(!newItemList.isEmpty()){
				c.setCommodityItems(newItemList);
			}
		}
		return c;
	}

	public int updateByPrimaryKey(Commodity record) {
		// The commodity row is updated first, and its count is what the method returns; the item
		// writes below do not add to it.
		int count = commodityMapper.updateByPrimaryKey(record);
		if (record.getCommodityItems()!=null) {
			for (CommodityItem item : record.getCommodityItems()) {
				// Each item is looked up by its id. A stored item gets a selective update, and any
				// other item is inserted under this commodity's id. New items can therefore be
				// added, but stored items left out of the list stay as they are.
				if(commodityItemMapper.selectByPrimaryKey(item.getId())!=null){
					commodityItemMapper.updateByPrimaryKeySelective(item);
				}else{
					item.setCommodityId(record.getId());
					commodityItemMapper.insert(item);
				}
			}
		}
		record.getCommodityPicture();
		return count;
	}

	public List<Commodity> selectCommoditiesByIds(
			List<Long> commodityIds) {
		List<Commodity> temp = commodityMapper.selectCommoditiesByIds(commodityIds);
		filter(temp);
		return temp;
	}

	public List<Commodity> selectCommoditiesByUserId(Long userId,String orderCondition) {
		// The caller's order text is passed on only if checkedOrder accepts it; anything else
		// becomes null, meaning no ordering.
		List<Commodity> temp = commodityMapper.selectCommoditiesByUserId(userId, CommodityStoreRelateViewServiceImpl.checkedOrder(orderCondition));
		filter(temp);
		return temp;
	}
	
	/**
	 * Applies the same item trimming as selectByPrimaryKey to every commodity in place. A
	 * commodity keeps its original list when trimming would empty it.
	 */
	private void filter(List<Commodity> temp) {
		for(Commodity c : temp){
			List<CommodityItem> newItemList = new ArrayList<CommodityItem>();
			List<CommodityItem> itemList = c.getCommodityItems();
			newItemList =filterDuplicateItem(itemList);
			if(!newItemList.isEmpty()){
				c.setCommodityItems(newItemList);
			}
		}
	}
	// keeps only items that belong to a commodity
	private List<CommodityItem> filterDuplicateItem(List<CommodityItem> itemList) {
		List<CommodityItem> newItemList = new ArrayList<CommodityItem>();
		// An empty input gives an empty result, which the callers read as keeping the original
		// list.
		for(CommodityItem item : itemList){
			if(item.getCommodityId()!=null){
				newItemList.add(item);
			}
		}
		return newItemList;
	}

	/**
	 * Builds the store's menu as a list of wraps: one per category of normal commodities, then one
	 * wrap each for the specific, promotion, recommend and featured types and one for meals. Each
	 * wrap is added only when its lookup returns rows, so the list is empty when the store has
	 * none of these.
	 */
	@Override
	public List<CommodityViewWrap> selectByStoreId(Long storeId) {
		
		List<CommodityViewWrap> dishesCategoryWraps = new  ArrayList<CommodityViewWrap>();
		// Each type's lookup returns item view rows, of which only the commodity ids are used to
		// fetch full commodity views.
		List<CommodityItemView> commodityItemViewspt = commodityItemViewMapper.selectCommodityIdsByStoreId(storeId,CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		int i = 0;
		if(commodityItemViewspt.size()>0){
			// Activities are fetched only when normal commodities exist, because discounts are
			// applied to normal commodities alone.
			List<ActivityView> activityViews = activityViewService.findByStoreId(storeId);
			List<Long> commodityItemViewsptlongs = new ArrayList<Long>();
			for(i=0;i<commodityItemViewspt.size();i++){
				commodityItemViewsptlongs.add(commodityItemViewspt.get(i).getCommodityId());
			}
			
			List<CommodityView> commodityViews = commodityViewMapper.selectCommoditiesByIds(commodityItemViewsptlongs);
			
			// Sorting by category id puts commodities of one category next to each other, which
			// the single-pass grouping below depends on.
			Collections.sort(commodityViews,new Comparator<CommodityView>() {
				public int compare(CommodityView arg0, CommodityView arg1) {
					return arg0.getCategoryId().compareTo(arg1.getCategoryId());
				}
			});

			// group the sorted normal commodities into one wrap per category
			CommodityViewWrap dishesCategoryWrap=new  CommodityViewWrap();
		    CommodityCategory  category =new CommodityCategory();
		    List<CommodityView> dishess= new ArrayList<CommodityView>();
			
		    for(i=0;i<commodityViews.size();i++){
		    	CommodityView dishesTemp =commodityViews.get(i);
		    	for (ActivityView activityView : activityViews) {
		    		// The activity's category id is held as text and parsed here. When it matches
		    		// the commodity's category, every item of that commodity gets an active price
		    		// of price times discount, so a price of 20 with a discount of 0.8 gives 16.
		    		// When several activities match, each overwrites the last, so the final match
		    		// wins.
		    		if(Long.parseLong(activityView.getCommodityCategoryId())==dishesTemp.getCategoryId()){
		    			for (CommodityItemView commodityItemView : dishesTemp.getCommodityItemViews()) {
		    				commodityItemView.setActivePrice(commodityItemView.getPrice()*activityView.getDiscount());
		    			}
		    		}
				}
		    	// Grouping compares category names with the open group. The first commodity opens
		    	// a group, an equal name joins it, and a new name adds the open wrap and starts
		    	// another. For names A, A, B: A opens, A joins, and B adds the A wrap and opens B;
		    	// the end-of-list check then adds B, giving two wraps.
		    	if(i==0){
		    		category.setId(dishesTemp.getCategoryId());
		    		category.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		    		category.setCategory(dishesTemp.getCategory());
		    		dishess.add(dishesTemp);
		    	}else if(dishesTemp.getCategory().equals(category.getCategory())){
		    		dishess.add(dishesTemp);
		    		
		    	}else{
		    		dishesCategoryWrap.setCategory(category);
		    		dishesCategoryWrap.setCommodityViews(dishess);
		    		dishesCategoryWraps.add(dishesCategoryWrap);
		    		
		    		dishess = new ArrayList<CommodityView>();
		    		category = new CommodityCategory();
		    		dishesCategoryWrap = new  CommodityViewWrap();
		    		
		    		
		    		category.setTypeId(CommodityStatus.COMMODITY_TYPE_NORMAL.getId());
		    		category.setId(dishesTemp.getCategoryId());
		    		category.setCategory(dishesTemp.getCategory());
		    		dishess.add(dishesTemp);
		    		
		    	}
		    	// The last commodity always adds the open group, without which the final category
		    	// would be lost. A single commodity opens and adds its group in the same pass.
		    	if(i ==commodityViews.size()-1 )
		    	{
		    		dishesCategoryWrap.setCategory(category);
		    		dishesCategoryWrap.setCommodityViews( dishess);
		    		dishesCategoryWraps.add(dishesCategoryWrap);
		    	}
		    }
		  
		}
		// Each remaining type becomes one wrap whose category is named after the type and has no
		// category id set. These commodities get no activity discount.
		List<CommodityItemView> commodityItemViewstej = commodityItemViewMapper.selectCommodityIdsByStoreId(storeId,CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId());
		if(commodityItemViewstej.size()>0){
			List<Long> commodityItemViewstejlongs = new ArrayList<Long>();
			for(i=0;i<commodityItemViewstej.size();i++){
				commodityItemViewstejlongs.add(commodityItemViewstej.get(i).getCommodityId());
			}
			List<CommodityView> commodityItemViewstejcommodityViews = commodityViewMapper.selectCommoditiesByIds(commodityItemViewstejlongs);
			CommodityCategory commodityItemViewstejcommodityCategory = new CommodityCategory();
			commodityItemViewstejcommodityCategory.setCategory(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getName());
			commodityItemViewstejcommodityCategory.setTypeId(CommodityStatus.COMMODITY_TYPE_SPECIFIC.getId());
			CommodityViewWrap  commodityItemViewstejdishesCategoryWrap = new CommodityViewWrap();
			commodityItemViewstejdishesCategoryWrap.setCategory(commodityItemViewstejcommodityCategory);
			commodityItemViewstejdishesCategoryWrap.setCommodityViews(commodityItemViewstejcommodityViews);
			dishesCategoryWraps.add(commodityItemViewstejdishesCategoryWrap);
		}
		List<CommodityItemView> commodityItemViewsxl = commodityItemViewMapper.selectCommodityIdsByStoreId(storeId,CommodityStatus.COMMODITY_TYPE_PROMOTION.getId());
		if(commodityItemViewsxl.size()>0){
			List<Long> commodityItemViewsxllongs = new ArrayList<Long>();
			for(i=0;i<commodityItemViewsxl.size();i++){
				commodityItemViewsxllongs.add(commodityItemViewsxl.get(i).getCommodityId());
			}
			List<CommodityView> commodityItemViewsxlcommodityViews = commodityViewMapper.selectCommoditiesByIds(commodityItemViewsxllongs);
			CommodityCategory commodityItemViewsxlcommodityCategory = new CommodityCategory();
			commodityItemViewsxlcommodityCategory.setCategory(CommodityStatus.COMMODITY_TYPE_PROMOTION.getName());
			commodityItemViewsxlcommodityCategory.setTypeId(CommodityStatus.COMMODITY_TYPE_PROMOTION.getId());
			CommodityViewWrap  commodityItemViewsxldishesCategoryWrap = new CommodityViewWrap();
			commodityItemViewsxldishesCategoryWrap.setCategory(commodityItemViewsxlcommodityCategory);
			commodityItemViewsxldishesCategoryWrap.setCommodityViews(commodityItemViewsxlcommodityViews);
			dishesCategoryWraps.add(commodityItemViewsxldishesCategoryWrap);
		}
		List<CommodityItemView> commodityItemViewstj = commodityItemViewMapper.selectCommodityIdsByStoreId(storeId,CommodityStatus.COMMODITY_TYPE_RECOMMEND.getId());
		if(commodityItemViewstj.size()>0){
			List<Long> commodityItemViewstjlongs = new ArrayList<Long>();
			for(i=0;i<commodityItemViewstj.size();i++){
				commodityItemViewstjlongs.add(commodityItemViewstj.get(i).getCommodityId());
			}
			List<CommodityView> commodityItemViewstjcommodityViews = commodityViewMapper.selectCommoditiesByIds(commodityItemViewstjlongs);
			CommodityCategory commodityItemViewstjcommodityCategory = new CommodityCategory();
			commodityItemViewstjcommodityCategory.setCategory(CommodityStatus.COMMODITY_TYPE_RECOMMEND.getName());
			commodityItemViewstjcommodityCategory.setTypeId(CommodityStatus.COMMODITY_TYPE_RECOMMEND.getId());
			CommodityViewWrap  commodityItemViewstjdishesCategoryWrap = new CommodityViewWrap();
			commodityItemViewstjdishesCategoryWrap.setCategory(commodityItemViewstjcommodityCategory);
			commodityItemViewstjdishesCategoryWrap.setCommodityViews(commodityItemViewstjcommodityViews);
			dishesCategoryWraps.add(commodityItemViewstjdishesCategoryWrap);
		}
		List<CommodityItemView> commodityItemViewsts = commodityItemViewMapper.selectCommodityIdsByStoreId(storeId,CommodityStatus.COMMODITY_TYPE_FEATHURE.getId());
		if(commodityItemViewsts.size()>0){
			List<Long> commodityItemViewstslongs = new ArrayList<Long>();
			for(i=0;i<commodityItemViewsts.size();i++){
				commodityItemViewstslongs.add(commodityItemViewsts.get(i).getCommodityId());
			}
			List<CommodityView> commodityItemViewstscommodityViews = commodityViewMapper.selectCommoditiesByIds(commodityItemViewstslongs);
			CommodityCategory commodityItemViewstscommodityCategory = new CommodityCategory();
			commodityItemViewstscommodityCategory.setCategory(CommodityStatus.COMMODITY_TYPE_FEATHURE.getName());
			commodityItemViewstscommodityCategory.setTypeId(CommodityStatus.COMMODITY_TYPE_FEATHURE.getId());
			CommodityViewWrap  commodityItemViewstsdishesCategoryWrap = new CommodityViewWrap();
			commodityItemViewstsdishesCategoryWrap.setCategory(commodityItemViewstscommodityCategory);
			commodityItemViewstsdishesCategoryWrap.setCommodityViews(commodityItemViewstscommodityViews);
			dishesCategoryWraps.add(commodityItemViewstsdishesCategoryWrap);
		}
		//套餐组合
		List<MealView> mealViews = mealViewMapper.selectByStoreId(storeId);
		// Meals go in their own wrap under the meal type and are carried as meal views rather than
		// commodity views.
		if(mealViews.size() > 0){
			CommodityCategory mealCategory = new CommodityCategory();
			mealCategory.setCategory(CommodityStatus.COMMODITY_TYPE_MEAL.getName());
			mealCategory.setTypeId(CommodityStatus.COMMODITY_TYPE_MEAL.getId());
			CommodityViewWrap commodityItemViewstsdishesCategoryWrap = new CommodityViewWrap();
			commodityItemViewstsdishesCategoryWrap.setCategory(mealCategory);
			commodityItemViewstsdishesCategoryWrap.setMealViews(mealViews);
			dishesCategoryWraps.add(commodityItemViewstsdishesCategoryWrap);
		}
		
		return dishesCategoryWraps;
	}

	public Pagination<Commodity> findCommodityByKey(
			Pagination<Commodity> pagination, Commodity commodity) {
		// Only the current page number is taken from the given pagination; the page size is fixed
		// at 10 and no ordering is applied.
		return findCommodityByKey(commodity, pagination.getCurrentPage(), 10, null);
	}

	public Pagination<Commodity> findCommodityByKey(Commodity commodity,
			int pageNo, int pageSize,String orderCondition) {
		// The matching row count is read first so the pagination can be built around it before the
		// page query runs with its page number and size.
		int rows = commodityMapper.countByKey(commodity);
		Pagination<Commodity>  page= new Pagination<Commodity>(rows);
		page.setCurrentPage(pageNo);
		page.setPageSize(pageSize);
		List<Commodity> commodityList = commodityMapper.selectByPage(commodity, page, CommodityStoreRelateViewServiceImpl.checkedOrder(orderCondition));
		page.setContent(commodityList);
		return page;
	}

	/**
	 * Sets every item of each listed commodity online or offline and stamps the matching time.
	 * Commodities are read through selectCommoditiesByIds, so items without a commodity id are
	 * skipped unless they are all that commodity has.
	 */
	@Override
	public void updateCommoditiesForLineStatus(List<Long> commodityIds,
			boolean isOnline) {
		for (Commodity c : selectCommoditiesByIds(commodityIds)) {
			for (CommodityItem item : c.getCommodityItems()) {
				// A fresh item carrying only the id, a timestamp and the status fields is written,
				// so the selective update has no other fields to write.
				CommodityItem newItem = new CommodityItem();
				newItem.setId(item.getId());
				if(isOnline){
					newItem.setOnlineTime(new Date());
					newItem.setStatusId(CommodityStatus.COMMODITY_ONLINE.getId());
					newItem.setStatusName(CommodityStatus.COMMODITY_ONLINE.getName());
				}else{
					newItem.setOfflineTime(new Date());
					newItem.setStatusId(CommodityStatus.COMMODITY_OFFLINE.getId());
					newItem.setStatusName(CommodityStatus.COMMODITY_OFFLINE.getName());
				}
				commodityItemMapper.updateByPrimaryKeySelective(newItem);
			}
		}
	}
}
