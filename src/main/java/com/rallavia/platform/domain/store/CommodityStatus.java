/*
 * Packs three groups into one enum: commodity states 1 to 3, commodity types 100 to 501, and
 * activity states 1 to 3.
 */
package com.rallavia.platform.domain.store;

/**
 * 商品、商品活动的状态和商品类型（类型号即 App 点菜页按分类显示的 typeId：100 特价、200 普通、400 限量、501 套餐）
 */
public enum CommodityStatus {

	/**
	 * Ids repeat across groups; for example, COMMODITY_ONLINE and COMMODITY_ACTIVITY_DOING are
	 * both 2. A lookup by id must therefore know its group first.
	 */
	COMMODITY_PREPARING(1, "准备中"),
	COMMODITY_ONLINE(2, "上线"),
	COMMODITY_OFFLINE(3, "下线"),
	COMMODITY_TYPE_NORMAL(200, "普通"),
	COMMODITY_TYPE_SPECIFIC(100, "特价"),
	COMMODITY_TYPE_PROMOTION(400, "促销"),
	COMMODITY_TYPE_RECOMMEND(300, "推荐"),
	COMMODITY_TYPE_FEATHURE(500, "特色"),
	COMMODITY_TYPE_MEAL(501, "套餐"),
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
