package com.rallavia.platform.common.persistence;

import com.rallavia.platform.common.IDGenerator;

import java.io.Serializable;

/**
 * 项目实体类基类
 */
public abstract class BaseEntity implements Serializable {
	private static final long serialVersionUID = 7723488909531858323L;

	/**
	 * 主键，创建时由 {@link IDGenerator#generatorID()} 生成
	 */
	public Long id = IDGenerator.generatorID();

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		// This replaces the id that was generated at construction; null is accepted as given.
		this.id = id;
	}

}
