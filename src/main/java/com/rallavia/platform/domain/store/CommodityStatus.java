package com.rallavia.platform.domain.store;

/**
 * 商品、商品活动的状态和商品类型
 */
public enum CommodityStatus {

	COMMODITY_PREPARING(1, "准备中"),
	COMMODITY_ONLINE(2, "上线"),
	COMMODITY_OFFLINE(3, "下线"),
	COMMODITY_TYPE_NORMAL(1, "普通"),
	COMMODITY_TYPE_SPECIFIC(2, "特价"),
	COMMODITY_TYPE_PROMOTION(3, "促销"),
	COMMODITY_TYPE_RECOMMEND(4, "推荐"),
	COMMODITY_TYPE_FEATHURE(5, "特色"),
	COMMODITY_TYPE_MEAL(6, "套餐"),
	COMMODITY_ACTIVITY_PREPARING(1, "准备中"),
	COMMODITY_ACTIVITY_DOING(2, "进行中"),
	COMMODITY_ACTIVITY_EXPIRED(3, "已过期");

	private final int id;

	private final String name;

	private CommodityStatus(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
