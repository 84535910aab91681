/*
 * Intercepts method calls, logs a fixed marker line and the argument array at info level, then
 * proceeds unchanged and returns the target's result.
 */
package com.rallavia.platform.common.hessian;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

import java.util.Arrays;

public class ServiceMethodInterceptor implements MethodInterceptor, BeanFactoryAware {
    /**
     * Static, so the factory from the last setBeanFactory call is shared by every instance.
     */
    private static BeanFactory beanFactory = null;
    private Logger logger = Logger.getLogger(getClass());

    public Object invoke(MethodInvocation invocation) throws Throwable {
        logger.info("ServiceMethodInterceptor ok");
        Object[] objects = invocation.getArguments();
        // Arrays.toString renders each argument with its own toString, for example [a, 1, null].
        logger.info(Arrays.toString(objects));
        return invocation.proceed();
    }

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        ServiceMethodInterceptor.beanFactory = beanFactory;
    }


}
