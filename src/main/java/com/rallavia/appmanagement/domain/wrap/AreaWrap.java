/*
 * Serializable holder pairing one City with a list of City objects; CityWrap keeps a list of
 * these, and both fields stay null until set.
 */
package com.rallavia.appmanagement.domain.wrap;

import java.io.Serializable;
import com.rallavia.platform.domain.configure.entity.City;
import java.util.List;

/**
 * 区域及其商圈
 */
public class AreaWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private City city;
	private List<City> cities;

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}
}
