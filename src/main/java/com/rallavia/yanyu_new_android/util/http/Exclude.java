package com.rallavia.yanyu_new_android.util.http;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.rallavia.platform.common.persistence.BaseEntity;
import com.rallavia.platform.domain.order.entity.TradeTable;

/**
 * Gson 转换交易时略过重名的字段，否则 TradeTable 无法转换：实体基类的 id（TradeTable 有自己的 id），
 * 以及 TradeTable 自己那份 ordersList（菜品列表由 TradeNew 的 ordersList 读写）
 */
public class Exclude implements ExclusionStrategy {

	@Override
	public boolean shouldSkipField(FieldAttributes f) {
		return (f.getDeclaringClass() == BaseEntity.class && "id".equals(f.getName()))
				|| (f.getDeclaringClass() == TradeTable.class && "ordersList".equals(f.getName()));
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
}
