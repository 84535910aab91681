/*
 * Serializable holder of AreaWrap entries, each pairing one City with a list of City objects; the
 * list stays null until set.
 */
package com.rallavia.appmanagement.domain.wrap;

import java.io.Serializable;
import java.util.List;

/**
 * 城市及其区域
 */
public class CityWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AreaWrap> areaWraps;

	public List<AreaWrap> getAreaWraps() {
		return areaWraps;
	}

	public void setAreaWraps(List<AreaWrap> areaWraps) {
		this.areaWraps = areaWraps;
	}
}
