/*
 * Sends one push_msg call per invocation: reads the URL and keys from configured properties,
 * builds the request parameters in a sorted map, signs them with MD5, then posts them as a form
 * through commons-httpclient. Failures of any kind surface as ManagerException, and the connection
 * is released in every case.
 */
package com.rallavia.platform.core.push.service.impl;

import com.rallavia.platform.common.ApplicationEnum;
import com.rallavia.platform.common.exception.ManagerException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.domain.push.Message;
import com.rallavia.platform.facade.push.BaiduPushService;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 百度云推送：以通知的形式把消息推给一台安卓设备（REST API 2.0 的 push_msg，推给单个用户）。
 * 地址、apikey 与 secretkey 取自配置；推送服务答非 200 时抛 ManagerException。
 */
@HessianService("baiduPush")
@Service("baiduPushService")
public class BaiduPushServiceImpl implements BaiduPushService {

	private Logger logger = LoggerFactory.getLogger(BaiduPushServiceImpl.class);

	@Override
	public void push(String channelId, String baiduUserId, Message message) {
		String url = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.PUSH_URL.getKey());
		String secretKey = (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.PUSH_SECRET_KEY.getKey());
		// 参数按名排序，签名为 md5(urlencode(POST + url + 名=值... + secretkey))
		Map<String, String> params = new TreeMap<String, String>();
		params.put("method", "push_msg");
		params.put("apikey", (String) CustomizedPropertyConfigurer.getContextProperty(ApplicationEnum.PUSH_API_KEY.getKey()));
		params.put("push_type", "1");
		params.put("user_id", baiduUserId);
		params.put("channel_id", channelId);
		params.put("device_type", "3");
		params.put("message_type", "1");
		params.put("messages", JsonUtil.beanToJson(message));
		params.put("msg_keys", UUID.randomUUID().toString());
		// Seconds since the epoch; e.g. 1500000000999 ms gives 1500000000.
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		// Signature base is the method and URL followed by each name=value in key order with no
		// separators, e.g. POST + url + apikey=A + channel_id=C and so on; sign is added only
		// after this, so it is not part of its own input.
		StringBuilder sign = new StringBuilder("POST").append(url);
		for (Map.Entry<String, String> param : params.entrySet()) {
			sign.append(param.getKey()).append('=').append(param.getValue());
		}
		PostMethod post = new PostMethod(url);
		post.addRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		try {
			// The whole base string is URL-encoded before hashing, and md5Hex yields 32 lowercase
			// hex characters; this sits inside the try because URLEncoder.encode declares
			// UnsupportedEncodingException.
			params.put("sign", DigestUtils.md5Hex(URLEncoder.encode(sign.append(secretKey).toString(), "UTF-8")));
			for (Map.Entry<String, String> param : params.entrySet()) {
				post.addParameter(param.getKey(), param.getValue());
			}
			int statusCode = new HttpClient().executeMethod(post);
			String result = post.getResponseBodyAsString();
			logger.debug("push..{}..{}", statusCode, result);
			// Any status other than 200 throws, with the response body as the message.
			if (statusCode != 200) {
				throw new ManagerException(result);
			}
		} catch (ManagerException e) {
			throw e;
		} catch (Exception e) {
			logger.error("push..{}", e);
			throw new ManagerException(e);
		} finally {
			// Runs on success and on failure so the HTTP connection is always given back.
			post.releaseConnection();
		}
	}
}
