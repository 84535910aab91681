/*
 * Plain serializable pair of an id and a name describing one sort option; both fields are mutable
 * and may be null.
 */
package com.rallavia.platform.domain.configure;

import java.io.Serializable;

/**
 * 排序方式：门店搜索可选的排序
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
