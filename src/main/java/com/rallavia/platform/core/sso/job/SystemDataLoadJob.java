/*
 * Preloads reference data once, at bean initialisation. It first reads limited-IP records through
 * the access-control service and writes each one into the cache. It then parses spring/channel.xml
 * from the classpath and copies each Channel element's internalId and externalId onto the
 * ChannelEnum constant named by its name attribute. A failure in either stage is rethrown as
 * RuntimeException, which aborts startup. The channel-id conversions in AccessControlImpl read the
 * enum values set here.
 */
package com.rallavia.platform.core.sso.job;

import com.rallavia.platform.common.constants.ChannelEnum;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.facade.sso.AccessControlService;
import com.rallavia.platform.facade.sso.CacheService;
import com.rallavia.platform.facade.sso.SsoUserService;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 应用启动时加载数据
 */
public class SystemDataLoadJob {

	private static Logger logger = LoggerFactory.getLogger(SystemDataLoadJob.class);

	private static int PRE_LOAD_USER_COUNT = 9; // 缓存用户的数目(User)
	
	/**
	 * Passed unchanged to queryLimitedIp as the number of records to load.
	 */
	private static int PRE_LOAD_LIMITED_IP_COUNT = 1000; // 缓存受限IP的数目
	
	@Autowired
	private AccessControlService accessControl;
	
	@Autowired
	private CacheService cacheService;
	
	@Autowired
	private SsoUserService userManager;
	
	@PostConstruct
	public void start() throws Exception{
		
		logger.info("******缓存受限IP数据begin******");
		long tempTimePoint = System.currentTimeMillis();
		try {
			List<LimitedIp> limitedIpList = accessControl.queryLimitedIp(PRE_LOAD_LIMITED_IP_COUNT);
			// The logged text appends the query duration in milliseconds directly after the record
			// count.
			logger.info("从DB取数据完成！数目\ufffd?" + limitedIpList.size() + (System.currentTimeMillis() - tempTimePoint));
			// The timer restarts here so the next log line measures only the cache writes.
			tempTimePoint = System.currentTimeMillis();
			for (LimitedIp limitedIpDO : limitedIpList) {
				cacheService.addLimitedIp(limitedIpDO);
			}
		} catch (Exception e) {
			throw new RuntimeException("加载SSO受限IP数据时出\ufffd?", e);
		}
		logger.info("写入缓存完成！\ufffd?时：" + (System.currentTimeMillis() - tempTimePoint));
        logger.info("******缓存受限IP数据end****");
        
		//渠道，并缓存渠道 
		logger.info("******缓存渠道数据begin******");
		tempTimePoint = System.currentTimeMillis();
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
	    DocumentBuilder db = null;   
	    try {   
	        // 禁止解析外部实体
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        db = dbf.newDocumentBuilder();   
	        // getResource returns null when the file is absent; the resulting exception is wrapped
	        // by the catch below in the same way as any parse error.
	        Document doc = db.parse(this.getClass().getClassLoader().getResource("spring/channel.xml").toString());   
	        NodeList nodeList = doc.getDocumentElement().getElementsByTagName("Channel");   
	        for (int i = 0; i < nodeList.getLength(); i++) {   
	            Element item = (Element) nodeList.item(i);   
	            String name = item.getAttribute("name");  
	            // valueOf throws when a name has no matching constant, and parseInt throws when
	            // internalId is missing, because getAttribute then returns an empty string; either
	            // error aborts startup.
	            ChannelEnum em = ChannelEnum.valueOf(name);
	            // These setters change shared enum constants, so the values are process-wide and
	            // visible to every later caller.
	            em.setInternalId(Integer.parseInt(item.getAttribute("internalId")));
	            em.setExternalId(item.getAttribute("externalId"));
	        }   
	    } catch (Exception e) {   
	        throw new RuntimeException("加载SSO渠道数据时出\ufffd?", e);
	    } 
	    
	    // Prints every constant, including any that the file does not mention, which keep whatever
	    // ids they already had.
	    for (ChannelEnum em : ChannelEnum.values()) {
	    	System.out.println(em.getInternalId() + ":" + em.getExternalId());
	    }
	    
	    logger.info("从XML中load渠道数据完成！\ufffd?时：" + (System.currentTimeMillis() - tempTimePoint));
        logger.info("******缓存渠道数据end****");
	}

	@PreDestroy
	public void stop() {
	}

	public void setUserService(SsoUserService userManager) {
        this.userManager = userManager;
    }
	
	public void setAccessControlService(AccessControlService accessControl) {
		this.accessControl = accessControl;
	}
	
	public void setCacheService(CacheService cacheService) {
		this.cacheService = cacheService;
	}
}
