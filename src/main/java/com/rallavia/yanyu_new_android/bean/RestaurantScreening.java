/*
 * Serializable filter options for the restaurant list: cuisine categories and a city with its
 * districts. The fields are read-only here, and toString prints both.
 */
package com.rallavia.yanyu_new_android.bean;

import com.rallavia.appmanagement.domain.wrap.CityWrap;
import com.rallavia.platform.domain.configure.entity.Category;

import java.io.Serializable;
import java.util.List;

/**
 * 餐厅筛选条件：菜系分类及城市区域
 */
public class RestaurantScreening implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Category> categoriy;
	private CityWrap city;

	public List<Category> getCategoriy() {
		return categoriy;
	}

	public CityWrap getCity() {
		return city;
	}

	@Override
	public String toString() {
		return "RestaurantScreening [categoriy=" + categoriy + ", city=" + city + "]";
	}
}
