/*
 * Around-advice that writes an Enter log line before and an Exit log line after any method
 * carrying LogAnnotation, adding the annotation message at the position it names. findAnnotation
 * looks on the invoked method first and then on the target class, and methods without the
 * annotation simply proceed unlogged.
 */
package com.rallavia.platform.common.log.interceptor;

import com.rallavia.platform.common.log.annotation.LogAnnotation;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.log4j.Logger;

/**
 * <p>Title: 日志切面</p>
 */
public class LoggingInterceptor implements MethodInterceptor {

    private static final Logger logger = Logger.getLogger(LoggingInterceptor.class);

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        // position 支持 all（默认，方法执行前和执行后都附加消息）、before（仅执行前）、after（仅执行后）
        Object retVal = null;
        LogAnnotation logAnnotation = findAnnotation(invocation);
        if (logAnnotation != null) {
            String position;
            // An empty position is treated as all; any other unknown value, such as none, adds the
            // message to neither line while both lines are still written.
            if (logAnnotation.position().equals("")) {
                position = "all";
            } else {
                position = logAnnotation.position();
            }
            String messgae;
            if (logAnnotation.message() == null) {
                messgae = "";
            } else {
                messgae = logAnnotation.message();
            }
            String invocationInfo = "[className=" + invocation.getMethod().getDeclaringClass().getSimpleName() 
                    + ",methodName=" + invocation.getMethod().getName() + "]";
            StringBuffer sb = new StringBuffer();
            // The argument text is built only when info logging is on, so toString on the
            // arguments is skipped otherwise.
            if (logger.isInfoEnabled()) {
                sb.append("Enter into ").append(invocationInfo);
                if ("before".equals(position) || "all".equals(position)) {
                    sb.append(" ").append(messgae);
                }
                Object[] objs = invocation.getArguments();
                if(objs != null && objs.length != 0){
                    sb.append(" parameters=[");
                    for(Object obj : objs){
                        // Null arguments are left out, so arguments ("a", null, 3) give
                        // parameters=[a,3].
                        if(obj != null){
                            sb.append(String.valueOf(obj)).append(",");
                        }
                    }
                    //删除最后一个逗号
                    if (sb.charAt(sb.length() - 1) == ',') {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sb.append("]");
                }               
                logger.info(sb.toString());
            }
            StringBuffer afterSB = new StringBuffer();
            // If the target throws, the exception passes straight up and no Exit line is written.
            retVal = invocation.proceed();
            if (logger.isInfoEnabled()) {
                afterSB.append("Exit ").append(invocationInfo);
                if ("after".equals(position) || "all".equals(position)) {
                    afterSB.append(" ").append(messgae);
                }                
                if(retVal != null){
                    afterSB.append(" return value = [")
                           .append(ReflectionToStringBuilder.toString(retVal))
                           .append("]");
                }             
                logger.info(afterSB.toString());
            }
        } else {
        	retVal = invocation.proceed();
        }
        return retVal;
    }

    protected LogAnnotation findAnnotation(MethodInvocation invocation) {
        Method method = invocation.getMethod();
        LogAnnotation logAnnotataion = method.getAnnotation(LogAnnotation.class);
        if (logAnnotataion == null) {
            try {
                // The invoked method may be declared on an interface that lacks the annotation, so
                // the same public signature is looked up on the target's class; any failure, such
                // as no such method or no target object, is logged and null is returned, so the
                // call proceeds unlogged.
                method = invocation.getThis().getClass().getMethod(method.getName(), method.getParameterTypes());
                logAnnotataion = method.getAnnotation(LogAnnotation.class);
            } catch (Exception e) {
                logger.error("查找LogAnnotation注解失败", e);
            }
        }
        return logAnnotataion;
    }
}
