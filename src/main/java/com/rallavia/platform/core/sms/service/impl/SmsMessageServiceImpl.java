/*
 * Stores SMS message records through SmsMessageMapper and delivers messages by form-posting them
 * to an HTTP gateway. Each CRUD method makes one mapper call and lets its exceptions pass through
 * unchanged. send instead wraps transport and response-reading failures in ManagerException. The
 * gateway URL and account fields are read from context properties on each send call rather than
 * held in fields. findCode is independent of the rest and only produces a random six-digit string.
 */
package com.rallavia.platform.core.sms.service.impl;

import com.rallavia.platform.common.ApplicationEnum;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.dal.sms.mapper.SmsMessageMapper;
import com.rallavia.platform.domain.sms.entity.SmsMessage;
import com.rallavia.platform.facade.sms.SmsMessageService;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SmsMessage服务实现
 * 
 * @see com.rallavia.platform.facade.sms.SmsMessageService
 * @see com.rallavia.platform.domain.sms.entity.SmsMessage
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 * @see org.springframework.stereotype.Service
 */
@HessianService(value = "smsMessage")
@Service(value = "smsMessageService")
public class SmsMessageServiceImpl implements SmsMessageService {

	/**
	 * Every persistence method in this class delegates to this mapper in a single call.
	 */
	@Autowired
	private SmsMessageMapper smsMessageMapper;

	private Logger logger = LoggerFactory.getLogger(SmsMessageServiceImpl.class);
	/**
	 * @param smsMessage 对象
	 * @return SmsMessage
	 **/

	public SmsMessage save(SmsMessage smsMessage) {
		smsMessageMapper.insert(smsMessage);
		// Returns the same instance that was handed to insert, so any values the mapper sets on it
		// are visible to the caller.
		return smsMessage;
	}

	/**
	 * @param id 对象ID
	 **/

	public void delete(Long id) {
		smsMessageMapper.deleteByPrimaryKey(id);
	}

	/**
	 * @param ids 对象ID[]
	 **/

	public void delete(Long[] ids) {
		smsMessageMapper.delete(ids);
	}

	/**
	 * @param smsMessage 对象
	 **/

	public void update(SmsMessage smsMessage) {
		smsMessageMapper.updateByPrimaryKeySelective(smsMessage);
	}

	/**
	 * @param id 对象ID
	 * @return SmsMessage
	 **/

	public SmsMessage find(Long id) {
		return smsMessageMapper.selectByPrimaryKey(id);
	}

	/**
	 * @param ids 对象ID[]
	 * @return List<SmsMessage>
	 **/

	public List<SmsMessage> find(Long[] ids) {
		return smsMessageMapper.select(ids);
	}

	/**
	 * @param smsMessage 对象
	 * @return List<SmsMessage>
	 **/
	
	public List<SmsMessage> findByKey(SmsMessage smsMessage) {
		return smsMessageMapper.selectByKey(smsMessage);
	}

	/**
	 * @param pagination 分页
	 * @param smsMessage 对象
	 * @return Pagination<SmsMessage>
	 **/

	public Pagination<SmsMessage> findPageByKey(Pagination<SmsMessage> pagination, SmsMessage smsMessage)
	{
		// The total count is queried first because the result page is built from it and from the
		// caller's page size. The caller's Pagination is only read for page size and current page,
		// and a new object is returned.
		Pagination<SmsMessage> page = new Pagination<SmsMessage>(smsMessageMapper.countByKey(smsMessage), pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		// setCurrentPage has to run before this query, because the page object passed here carries
		// the paging position used to fetch this page's rows.
		page.setContent(smsMessageMapper.selectPageByKey(page, smsMessage));
		return page;
	}

	@Override
	public void send(SmsMessage smsMessage) {
		// Logs the whole message as JSON at debug level before any gateway work starts.
		logger.debug(JsonUtil.beanToJson(smsMessage));
		// A new HttpClient and PostMethod are created per call, so concurrent sends share no
		// request state.
		HttpClient client = new HttpClient();
		PostMethod post = new PostMethod((String)CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_URL.getKey()));
		// Declares the body as a URL-encoded form in UTF-8, so the gateway decodes the message
		// content with that charset.
		post.addRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		String sname = (String)CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_SNAME.getKey());
		String spwd = (String)CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_SPWD.getKey());
		String scorpid = (String)CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_SCORPID.getKey());
		String sprdid = (String)CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.SMS_SPRDID.getKey());
		// Field names are the gateway's form parameters. Mobile and content come from the message;
		// the corp id (userid), account and password come from properties.
		NameValuePair[] data = {new NameValuePair("userid", scorpid), new NameValuePair("account",sname),
				new NameValuePair("password", spwd),
				new NameValuePair("mobile", smsMessage.getMobile()),
				new NameValuePair("content", smsMessage.getDetails()),
				new NameValuePair("sendTime", ""), new NameValuePair("action", "send"),
				new NameValuePair("extno", "")};
		// Passing name/value pairs sends them as a URL-encoded form body. mobile and content come
		// from the message, and sendTime and extno are sent as empty strings.
		post.setRequestBody(data);
		try {
			logger.debug(post.getPath());
			// Any exception from executing the request is logged, the connection is released, and
			// the exception is rethrown wrapped in ManagerException.
			client.executeMethod(post);
		} catch (Exception e1) {
			logger.error("send..{}", e1);
			post.releaseConnection();
			throw new ManagerException(e1);
		}
		Header[] headers = post.getResponseHeaders();
		// The status code is only logged, and send returns normally for any status value. Only
		// exceptions from executing the request or reading the body make it fail.
		int statusCode = post.getStatusCode();
		logger.debug("statusCode:" + statusCode);
		for (Header h : headers) {
			logger.debug(h.toString());
		}
		try {
			// The body is read as a string and logged at debug level; it is neither parsed nor
			// returned.
			String result = new String(post.getResponseBodyAsString().getBytes("utf-8"));
			logger.debug(result);
		} catch (Exception e) {
			logger.error("send..{}", e);
			post.releaseConnection();
			throw new ManagerException(e);
		}
		// Across the three exit paths (two failures, one success), the connection is released
		// exactly once.
		post.releaseConnection();
	}

	@Override
	public String findCode() {
		StringBuffer code = new StringBuffer();
		// SecureRandom supplies the digits, so consecutive codes cannot be predicted from a seed
		// the way java.util.Random values can.
		Random rd = new SecureRandom();
		// Each of the six rounds appends one digit from 0 to 9. The code is therefore always six
		// characters long and may start with zero: digits 0,4,7,2,1,3 give "047213", out of
		// 1,000,000 possible codes.
		for (int i = 0; i < 6; i++) {
			code.append(rd.nextInt(10));
		}
		return code.toString();
	}
}
