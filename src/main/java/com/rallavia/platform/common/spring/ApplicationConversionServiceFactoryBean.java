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
	protected void installFormatters(FormatterRegistry registry) {
		// Spring's default formatters stay installed. Formatters added here after this call become
		// available application-wide.
		super.installFormatters(registry);
	}
}
