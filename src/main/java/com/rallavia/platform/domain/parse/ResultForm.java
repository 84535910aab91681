/*
 * Collects the output of one Excel parse. It keeps commodities keyed by number, item rows grouped
 * under their commodity number, and the distinct unit, norms and category names that were seen.
 * Every collection is final and created up front, so the getters never return null. They return
 * the live collections, so callers can change them.
 */
package com.rallavia.platform.domain.parse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.util.StringUtils;

/**
 * Excel parser result
 * 
 */
public class ResultForm implements Serializable {

	private static final long serialVersionUID = 6038849267760277120L;

	/** 菜品 */
	private final Map<Double, CommodityForm> commodityMap = new HashMap<Double, CommodityForm>();

	/** 细标 */
	private final Map<Double, List<CommodityItemForm>> commodityItemMap = new HashMap<Double, List<CommodityItemForm>>();

	/** 收集所有单位 */
	private final Set<String> unitNamesSet = new HashSet<String>();

	/** 收集所有规格 */
	private final Set<String> normsSet = new HashSet<String>();

	/** 收集所有类别 */
	private final Set<String> categorySet = new HashSet<String>();

	/**
	 * A second form with the same number replaces the first, so the last call wins.
	 */
	public void putCommodityForm(Double commodityNo, CommodityForm commodityForm) {
		commodityMap.put(commodityNo, commodityForm);
	}

	/**
	 * Groups by the item's own getCommodityNo(). The first item for a number creates a one-element
	 * ArrayList, and later items are appended in call order. A null number is valid as a HashMap
	 * key, so such items are grouped under null.
	 */
	public void putcommodityItemForm(Double commodityNo,
			CommodityItemForm itemForm) {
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

	/**
	 * hasText skips null, empty and whitespace-only names such as "  ". The unit and category
	 * adders have no such filter and store whatever they receive, including null.
	 */
	public void addNormsToSet(String normsName) {
		if(StringUtils.hasText(normsName)) {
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
