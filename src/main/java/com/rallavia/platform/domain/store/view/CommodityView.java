package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;
import java.util.List;

public class CommodityView extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String name;
	private String path;
	private String unit;
	private List<CommodityItemView> commodityItemViews;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public List<CommodityItemView> getCommodityItemViews() {
		return commodityItemViews;
	}

	public void setCommodityItemViews(List<CommodityItemView> commodityItemViews) {
		this.commodityItemViews = commodityItemViews;
	}
}
