/*
 * Persistent item tied to a configuration group through configureId, carrying only a name besides
 * what BaseEntity supplies.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 配置项：configureId 为所属分组（见 domain.store.Configure）
 */
public class ConfigureItems extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long configureId;
	private String name;

	public Long getConfigureId() {
		return configureId;
	}

	public void setConfigureId(Long configureId) {
		this.configureId = configureId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
