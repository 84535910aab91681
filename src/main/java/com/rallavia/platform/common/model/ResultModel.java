/*
 * Holds a service outcome and a map of named models, one key of which is marked as default and
 * read by getDefaultModel. getResultDesc takes the explicit text, then the result code's detail,
 * then a fixed placeholder.
 */
package com.rallavia.platform.common.model;

import com.rallavia.platform.common.enums.BaseResultCode;
import com.rallavia.platform.common.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ResultModel implements Result {
	private static final long serialVersionUID = 6423488960777283836L;

	private String defaultModelKey;

	/**
	 * Defaults to true, so the no-argument constructor describes a success.
	 */
	private boolean success = true;

	private Map<String, Object> models = new HashMap<String, Object>();

	private BaseResultCode baseResultCode;

	private String resultDesc;

	public ResultModel() {

	}

	public ResultModel(boolean success) {
		this.success = success;
	}

	public ResultModel(boolean success, BaseResultCode baseResultCode) {
		this.success = success;
		this.baseResultCode = baseResultCode;
	}

	public ResultModel(boolean success, String resultDesc) {
		this.success = success;
		this.resultDesc = resultDesc;
	}

	@Override
	public Object getDefaultModel() {
		return models.get(getDefaultModelKey());
	}

	@Override
	public String getDefaultModelKey() {
		// Before any setDefaultModel call defaultModelKey is null, and DEFAULT_MODEL_KEY is passed
		// as the fallback for that case.
		return StringUtil.defaultIfEmpty(defaultModelKey, DEFAULT_MODEL_KEY);
	}

	@Override
	public Object getModel(String key) {
		return models.get(key);
	}

	@Override
	public Map<String, Object> getModels() {
		// Returns the live map, so changes made by the caller show up in this result.
		return models;
	}

	@Override
	public String getResultDesc() {
		String desc = "结果描述";
		// A non-blank resultDesc wins; otherwise the code's detail is used, and with neither the
		// fixed placeholder text is returned.
		if (StringUtil.isBlank(this.resultDesc) && this.baseResultCode != null) {
			desc = this.baseResultCode.getDetail();
		} else if (!StringUtil.isBlank(this.resultDesc)) {
			desc = this.resultDesc;
		}
		return desc;
	}

	@Override
	public BaseResultCode getBaseResultCode() {
		return this.baseResultCode;
	}

	@Override
	public boolean hasModels() {
		return models.size() > 0;
	}

	@Override
	public boolean isSuccess() {
		return success;
	}

	@Override
	public void setDefaultModel(Object model) {
		// Resets the default key as well, so after setDefaultModel("user", u) then
		// setDefaultModel(x), getDefaultModel returns x while "user" stays in the map.
		setDefaultModel(DEFAULT_MODEL_KEY, model);
	}

	@Override
	public void setDefaultModel(String key, Object model) {
		this.defaultModelKey = StringUtil.defaultIfEmpty(key, DEFAULT_MODEL_KEY);
		models.put(this.defaultModelKey, model);
	}

	@Override
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	@Override
	public void setBaseResultCode(BaseResultCode baseResultCode) {
		this.baseResultCode = baseResultCode;
	}

	@Override
	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public void clear() {
		// Only the models are removed; success, code, description and the default key are kept.
		models.clear();
	}

	@Override
	public String toString() {
		return "ResultModel[success=" + success + ", resultDesc=" + getResultDesc() + "]";
	}
}
