/*
 * A serializable dish search index that is set only through the constructor. It holds the dish
 * names in the order given and a map from each name to its DishesData entry.
 */
package com.rallavia.yanyu_new_android.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 搜索菜品数据：菜名列表及按菜名查找的菜品
 */
public class SearchDishes implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> names;
	private Map<String, DishesData> map;

	public SearchDishes(List<String> names, Map<String, DishesData> map) {
		this.names = names;
		this.map = map;
	}

	public List<String> getNames() {
		return names;
	}

	public Map<String, DishesData> getMap() {
		return map;
	}
}
