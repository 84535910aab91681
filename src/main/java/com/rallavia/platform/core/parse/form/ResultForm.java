/*
 * Accumulates parse output: commodity forms keyed by commodity number, item forms collected into a
 * list per number, and de-duplicated sets of unit, spec and category names. Each collection is
 * created once and never replaced. The getters return the live collections, so a caller that
 * modifies them changes this object's state.
 */
package com.rallavia.platform.core.parse.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.StringUtils;

public class ResultForm {
	
	/**
	 * 一个Key， 对应一个CommodityForm
	 */
	private final Map<Double, CommodityForm> commodityMap = new HashMap<Double, CommodityForm>();
	
	/**
	 * 一个Key，对应一个CommodityItem集合
	 */
	private final Map<Double, List<CommodityItemForm>> commodityItemMap = new HashMap<Double, List<CommodityItemForm>>();
	
	/**
	 * 单位集合
	 */
	private final Set<String> unitNamesSet = new HashSet<String>();
	
	/**
	 * 规格集合
	 */
	private final Set<String> normsSet = new HashSet<String>();
	
	/**
	 * 商品分类集合
	 */
	private final Set<String> categorySet = new HashSet<String>();
	
	public void putCommodityForm(Double commodityNo, CommodityForm commodityForm) {
		// A second form with the same number replaces the first, so the last one put wins.
		commodityMap.put(commodityNo, commodityForm);
	}
	
	public void putcommodityItemForm(Double commodityNo, CommodityItemForm itemForm) {
		// The key is taken from itemForm.getCommodityNo(), not from the commodityNo argument; two
		// items with number 5.0 end up in one list of size 2.
		if (commodityItemMap.containsKey(itemForm.getCommodityNo())) {
			commodityItemMap.get(itemForm.getCommodityNo()).add(itemForm);
		} else {
			List<CommodityItemForm> list = new ArrayList<CommodityItemForm>();
			list.add(itemForm);
			commodityItemMap.put(itemForm.getCommodityNo(), list);
		}
	}
	
	public void addUnitNamesToSet(String unitName) {
		unitNamesSet.add(unitName);
	}
	
	public void addNormsToSet(String normsName) {
		// Null and whitespace-only spec names are skipped, while units and categories are added as
		// given.
		if (StringUtils.hasText(normsName)) {
			normsSet.add(normsName);
		}
	}
	
	public void addCategoryToSet(String categoryName) {
		categorySet.add(categoryName);
	}
	

	public Map<Double, CommodityForm> getCommodityMap() {
		return commodityMap;
	}

	public Map<Double, List<CommodityItemForm>> getCommodityItemMap() {
		return commodityItemMap;
	}

	public Set<String> getUnitNamesSet() {
		return unitNamesSet;
	}

	public Set<String> getNormsSet() {
		return normsSet;
	}

	public Set<String> getCategorySet() {
		return categorySet;
	}
	
}
