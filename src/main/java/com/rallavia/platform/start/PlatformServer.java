package com.rallavia.platform.start;

import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the platform server: loads {@link PlatformConfig} and serves until the process is stopped.
 */
public class PlatformServer {

	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(PlatformConfig.class);
		context.registerShutdownHook();
		System.out.println("Platform server started on port " + CustomizedPropertyConfigurer.getContextProperty("http.port"));
	}
}
