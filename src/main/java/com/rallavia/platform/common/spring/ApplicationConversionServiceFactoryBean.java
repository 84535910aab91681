package com.rallavia.platform.common.spring;

import org.springframework.format.FormatterRegistry;
import org.springframework.format.support.FormattingConversionServiceFactoryBean;

/**
 * 将局部实体改变成全局转换器
 *
 */
public class ApplicationConversionServiceFactoryBean extends
		FormattingConversionServiceFactoryBean {

	@Override
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		installFormatters(getObject());
	}

	protected void installFormatters(FormatterRegistry registry) {
		// Spring's default formatters are already installed by afterPropertiesSet. Formatters added
		// here become available application-wide.
	}
}
