/*
 * Turns a PointAnnotation into a points entry after the intercepted method returns. The result is
 * cast to Trade, and a PointItems with that trade's user id, the annotation value as balance and a
 * details string is passed to PointService.add. findAnnotation falls back from the invoked method
 * to the method with the same signature on the target's runtime class. The trade is returned
 * unchanged.
 */
package com.rallavia.platform.core.order.interceptor;

import com.rallavia.platform.core.order.annotation.PointAnnotation;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.facade.user.PointService;

import java.lang.reflect.Method;
import java.math.BigDecimal;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 生成积分接口
 * 
 * 
 */
public class PointInterceptor implements MethodInterceptor {
	@Autowired
	private PointService pointService;
	private Logger logger = LoggerFactory.getLogger(PointInterceptor.class);

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		logger.debug("{}");
		PointAnnotation annotation = findAnnotation(invocation);
		Object retVal = invocation.proceed();
		if (annotation != null) {
			Trade trade=(Trade) retVal;
			PointItems pointItems=new PointItems();
			pointItems.setUserId(trade.getUserId());
			// The balance comes only from the annotation, not from the trade; for example,
			// @PointAnnotation(5) gives a BigDecimal of 5.
			pointItems.setBalance(new BigDecimal(annotation.value()));
			StringBuilder details=new StringBuilder();
			// The store name and type are joined by a comma: store "A" and type "B" give "A,B",
			// and a null part shows as "null".
			details.append(trade.getStoreName()).append(",").append(trade.getType());
			pointItems.setDetails(details.toString());
			// Points are added only after the method has succeeded; an exception thrown here still
			// reaches the caller even though the method's work is done.
			pointService.add(pointItems);
		}
		return retVal;
	}

	protected PointAnnotation findAnnotation(MethodInvocation invocation) {
		Method method = invocation.getMethod();
		PointAnnotation tradeAnnotation = method.getAnnotation(PointAnnotation.class);
		if (tradeAnnotation == null) {
			try {
				method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
				tradeAnnotation = method.getAnnotation(PointAnnotation.class);
			} catch (Exception e) {
				logger.error("查找Annotation注解失败", e);
			}
		}
		return tradeAnnotation;
	}

}
