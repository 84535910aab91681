/*
 * Numbers the configuration groups 1 to 8 as boxed Integer ids; compare them with equals, since ==
 * on Integer compares references.
 */
package com.rallavia.platform.domain.store;

/**
 * 配置项分组：菜品标签（菜系、工艺、烘焙、家常、口味、食材）和门店服务、门店环境
 */
public enum Configure {

	CAIXI(1, "菜系"),
	GONGYI(2, "工艺"),
	HONGPEI(3, "烘焙"),
	JIACHANG(4, "家常"),
	KOUWEI(5, "口味"),
	SHICAI(6, "食材"),
	STORE_SERVICE(7, "门店服务"),
	STORE_ENV(8, "门店环境");

	private final Integer id;

	private final String name;

	private Configure(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
