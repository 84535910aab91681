/*
 * Awards points for comments around annotated method calls. It finds PointAnnotation on the
 * invoked method, lets the call proceed, and afterwards adds one PointItems entry through
 * PointService for each StoreComments argument. Calls without the annotation pass through with
 * their return value unchanged.
 */
package com.rallavia.platform.core.sns.interceptor;

import com.rallavia.platform.core.sns.annotation.PointAnnotation;
import com.rallavia.platform.domain.sns.entity.StoreComments;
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
 * 
 *
 * 
 * @see org.aopalliance.intercept.MethodInterceptor
 * @see org.aopalliance.intercept.MethodInvocation
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 */
public class PointInterceptor implements MethodInterceptor{

	@Autowired
	private PointService pointService;
	
	private Logger logger = LoggerFactory.getLogger(PointInterceptor.class);
	
	public Object invoke(MethodInvocation invocation) throws Throwable 
	{
		logger.debug("{}");
		// The annotation is looked up before proceeding, but points are added only after proceed
		// returns. If the call throws, no points are recorded.
		PointAnnotation annotation = findAnnotation(invocation);
	    Object retVal = invocation.proceed();
	    if(annotation != null)
	    {
	        Object[] objects = invocation.getArguments();
	        //在参数中查找StoreComments类型的评论
	        for(Object object : objects)
	        {
	            if(object instanceof StoreComments)
            	{
	            	//增加评论积分并记录
	            	PointItems pointItems = new PointItems();
	            	// The balance is the annotation value: @PointAnnotation(5) gives a balance of
	            	// 5 per StoreComments argument, and two such arguments produce two separate
	            	// entries.
	            	pointItems.setBalance(new BigDecimal(annotation.value()));
	            	StoreComments storeComments = (StoreComments) object;
	            	pointItems.setUserId(storeComments.getUserId());
	            	pointItems.setDetails("评论订单："+storeComments.getTradeCode());
	            	pointService.add(pointItems);
            	}
	        }
	        return retVal;
	    }
	    return retVal;
	}
	
	/**
	 *
	 * @param invocation
	 * @return PointAnnotation
	 **/
	
	protected PointAnnotation findAnnotation(MethodInvocation invocation) {
	    Method method = invocation.getMethod();
	    // The invoked method may be declared on an interface that lacks the annotation, so the
	    // lookup falls back to the same method on the target object's class.
	    PointAnnotation tradeAnnotation = method.getAnnotation(PointAnnotation.class);
	    if (tradeAnnotation == null)
	    {
	      try {
	        // getMethod finds only public methods with the same name and parameter types. If the
	        // lookup fails, the error is logged and null is returned, so the call runs without
	        // awarding points.
	        method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
	        tradeAnnotation = method.getAnnotation(PointAnnotation.class);
	      } catch (Exception e) {
	    	  
	        logger.error("查找Annotation注解失败", e);
	      }
	    }
	    return tradeAnnotation;
	  }
}
