/*
 * Contract for a service result carrying a success flag, a result code and description, and named
 * model objects with one designated default.
 */
package com.rallavia.platform.common.model;

import com.rallavia.platform.common.enums.BaseResultCode;

import java.util.Map;

public interface Result {

	/**
	 * Key used for the default model when no other key is given.
	 */
	public static final String DEFAULT_MODEL_KEY = "_defaultModel";

	public Object getDefaultModel();

	public Object getModel(String key);

	public Map<String, Object> getModels();

	public String getResultDesc();

	public BaseResultCode getBaseResultCode();

	public boolean hasModels();

	public boolean isSuccess();

	public void setDefaultModel(Object model);

	public void setDefaultModel(String key, Object model);

	public void setResultDesc(String resultDesc);
	
	public void setBaseResultCode(BaseResultCode baseResultCode);

	/**
	 * 获取默认模型的key
	 * 
	 * @return 默认模型的key
	 */
	public String getDefaultModelKey();

	public void setSuccess(boolean isSuccess);
	
	/**
	 * 清空全部业务数据
	 */
	public void clear();

}
