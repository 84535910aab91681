/*
 * Builds the beans the server runs on and ties them together through shared instances. The static
 * configurer is set up ahead of the rest, since the ${...} parameters depend on it. One pooled
 * DataSource backs both the MyBatis SqlSessionFactory and the transaction manager, and one
 * spymemcached connection backs both cache clients. One ActiveMQ connection factory feeds the
 * JmsTemplate and five listener containers, each fixed to one topic bean. Annotation-matched
 * advisors are applied by the auto-proxying that @EnableAspectJAutoProxy turns on, and
 * hessianServer then gathers the @HessianService beans, proxies included, and maps each to an HTTP
 * path served by its own thread pool.
 */
package com.rallavia.platform.start;

import com.rallavia.platform.common.cache.memcached.spy.MemcachedCacheClient;
import com.rallavia.platform.common.email.MimeMailService;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.log.annotation.LogAnnotation;
import com.rallavia.platform.common.log.interceptor.LoggingInterceptor;
import com.rallavia.platform.common.spring.CustomizedPropertyConfigurer;
import com.rallavia.platform.core.debug.DebugInterceptor;
import com.rallavia.platform.core.member.jms.consumer.TradeConsumerListener;
import com.rallavia.platform.core.order.annotation.BookingDinnerAnnotation;
import com.rallavia.platform.core.order.annotation.BookingTableAnnotation;
import com.rallavia.platform.core.order.annotation.PointAnnotation;
import com.rallavia.platform.core.order.annotation.ScanningAnnotation;
import com.rallavia.platform.core.order.annotation.TradeConsumeJMSAnnotation;
import com.rallavia.platform.core.order.annotation.TradeLogAnnotation;
import com.rallavia.platform.core.order.annotation.TradePrintAnnotation;
import com.rallavia.platform.core.order.interceptor.BookingDinnerInterceptor;
import com.rallavia.platform.core.order.interceptor.BookingTableInterceptor;
import com.rallavia.platform.core.order.interceptor.PointInterceptor;
import com.rallavia.platform.core.order.interceptor.ScanningInterceptor;
import com.rallavia.platform.core.order.interceptor.TradeConsumeJMSInterceptor;
import com.rallavia.platform.core.order.interceptor.TradeLogInterceptor;
import com.rallavia.platform.core.order.interceptor.TradePrintInterceptor;
import com.rallavia.platform.core.sns.jms.consumer.BookingDinnerConsumerListener;
import com.rallavia.platform.core.sns.jms.consumer.BookingTableConsumerListener;
import com.rallavia.platform.core.sns.jms.consumer.InviteItemConsumerListener;
import com.rallavia.platform.core.sns.jms.consumer.ScanningConsumerListener;
import com.rallavia.platform.core.sso.job.ExpiredOnlineUserCheckJob;
import com.rallavia.platform.core.sso.job.SystemDataLoadJob;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageListener;
import javax.sql.DataSource;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mariadb.jdbc.MariaDbPoolDataSource;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.aop.support.AopUtils;
import org.springframework.aop.support.DefaultBeanFactoryPointcutAdvisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.listener.DefaultMessageListenerContainer;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.remoting.caucho.SimpleHessianServiceExporter;
import org.springframework.remoting.support.SimpleHttpServerFactoryBean;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import com.sun.net.httpserver.HttpHandler;

/**
 * The platform server's Spring wiring: services, jobs and JMS parts of core, MyBatis mappers of dal,
 * MariaDB, memcached, an embedded ActiveMQ broker, and every @HessianService bean served over HTTP
 * at /&lt;its value&gt;. Settings come from platform.properties.
 */
@Configuration
@ComponentScan("com.rallavia.platform.core")
@MapperScan("com.rallavia.platform.dal")
@EnableScheduling
@EnableTransactionManagement(proxyTargetClass = true)
@EnableAspectJAutoProxy(proxyTargetClass = true)
@SuppressWarnings("deprecation")
public class PlatformConfig {

	@Bean
	public static CustomizedPropertyConfigurer propertyConfigurer() {
		CustomizedPropertyConfigurer configurer = new CustomizedPropertyConfigurer();
		// ClassPathResource looks the file up on the classpath, so it must sit at the root of the
		// packaged resources, not in the working directory.
		configurer.setLocation(new ClassPathResource("platform.properties"));
		// -Dkey=value on the command line overrides the file
		configurer.setSystemPropertiesMode(CustomizedPropertyConfigurer.SYSTEM_PROPERTIES_MODE_OVERRIDE);
		return configurer;
	}

	/** Pooled MariaDB connections; the schema file is applied on start (it only creates missing tables). */
	@Bean(destroyMethod = "close")
	public MariaDbPoolDataSource dataSource(@Value("${jdbc.url}") String url, @Value("${jdbc.username}") String user,
			@Value("${jdbc.password}") String password) throws SQLException {
		// Appends the credentials as query parameters, choosing the joiner by whether the URL
		// already has a query: a URL with no '?' gains ?user=u&password=p, while one ending in
		// ?a=1 gains &user=u&password=p.
		MariaDbPoolDataSource dataSource = new MariaDbPoolDataSource(
				url + (url.contains("?") ? "&" : "?") + "user=" + user + "&password=" + password);
		// Runs before the bean is returned, so the tables exist before any mapper can query.
		// ResourceDatabasePopulator stops at the first failing statement by default, and the
		// exception thrown aborts context startup.
		DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")), dataSource);
		return dataSource;
	}

	@Bean
	public SqlSessionFactory sqlSessionFactory(DataSource dataSource) throws Exception {
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
		// Maps a column such as user_id onto a property userId, so such columns need no alias in
		// the SQL.
		configuration.setMapUnderscoreToCamelCase(true);
		// A null column leaves the property's setter uncalled, so the field keeps whatever value
		// its object was built with.
		configuration.setCallSettersOnNulls(false);
		factory.setConfiguration(configuration);
		// getObject builds the factory on its first call, because the FactoryBean is made by hand
		// here and Spring never calls its afterPropertiesSet.
		return factory.getObject();
	}

	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		// Must wrap the same DataSource as the SqlSessionFactory: mybatis-spring joins a Spring
		// transaction only for connections from that DataSource, so otherwise @Transactional
		// methods would not cover mapper work.
		return new DataSourceTransactionManager(dataSource);
	}

	@Bean(destroyMethod = "shutdown")
	public net.spy.memcached.MemcachedClient memcachedClient(@Value("${memcached.servers}") String servers)
			throws IOException {
		// AddrUtil reads host:port entries separated by spaces or commas, so "a:11211 b:11211"
		// gives two nodes; an IOException from the constructor fails startup.
		return new net.spy.memcached.MemcachedClient(net.spy.memcached.AddrUtil.getAddresses(servers));
	}

	@Bean
	public MemcachedCacheClient memcachedCacheClient(net.spy.memcached.MemcachedClient memcachedClient) {
		// Both MemcachedCacheClient beans wrap this one spymemcached instance and share its
		// connections; their different types keep injection by type unambiguous.
		MemcachedCacheClient client = new MemcachedCacheClient();
		client.setMemcachedClient(memcachedClient);
		return client;
	}

	/** The lineup's own client: each store's queue is kept in memcached (LineupManagerImpl). */
	@Bean
	public com.rallavia.platform.core.order.lineup.MemcachedCacheClient lineupMemcachedCacheClient(
			net.spy.memcached.MemcachedClient memcachedClient) {
		com.rallavia.platform.core.order.lineup.MemcachedCacheClient client = new com.rallavia.platform.core.order.lineup.MemcachedCacheClient();
		client.setMemcachedClient(memcachedClient);
		return client;
	}

	/** An embedded, non-persistent broker named by broker.url (vm://...). */
	@Bean
	public ActiveMQConnectionFactory connectionFactory(@Value("${broker.url}") String brokerUrl) {
		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(brokerUrl);
		// Lets the listeners deserialize ObjectMessage bodies of any class; otherwise ActiveMQ
		// refuses classes outside its allowed packages, and getObject throws a JMSException.
		factory.setTrustAllPackages(true);
		return factory;
	}

	@Bean
	public JmsTemplate jmsTemplate(ActiveMQConnectionFactory connectionFactory) {
		// pubSubDomain keeps its default of false, so a send by destination name resolves to a
		// queue; only a send given one of the ActiveMQTopic beans reaches the topic listeners.
		return new JmsTemplate(connectionFactory);
	}

	/**
	 * Each topic name must equal the one its producers send to. The containers subscribe
	 * non-durably, so a topic message reaches only the containers connected when it is published.
	 */
	@Bean
	public ActiveMQTopic inviteItemTopicDestination() {
		return new ActiveMQTopic("inviteItem");
	}

	@Bean
	public ActiveMQTopic tradeConsumeTopicDestination() {
		return new ActiveMQTopic("tradeConsume");
	}

	@Bean
	public ActiveMQTopic scanningTopicDestination() {
		return new ActiveMQTopic("scanning");
	}

	@Bean
	public ActiveMQTopic bookingTableTopicDestination() {
		return new ActiveMQTopic("bookingTable");
	}

	@Bean
	public ActiveMQTopic bookingDinnerTopicDestination() {
		return new ActiveMQTopic("bookingDinner");
	}

	/*
	 * The sns area's listeners, each on the topic its producer sends to: the dinner bookings, table bookings and
	 * scanning orders of the order area become notices to the store, the member area's invitations letters to the member.
	 */

	@Bean
	public BookingDinnerConsumerListener bookingDinnerConsumerListener() {
		return new BookingDinnerConsumerListener();
	}

	@Bean
	public DefaultMessageListenerContainer bookingDinnerListenerContainer(ConnectionFactory connectionFactory) {
		// Calling the @Bean methods here goes through the configuration class's proxy, which
		// returns the singleton topic and listener beans, not new objects.
		return listenerContainer(connectionFactory, bookingDinnerTopicDestination(), bookingDinnerConsumerListener());
	}

	@Bean
	public BookingTableConsumerListener bookingTableConsumerListener() {
		return new BookingTableConsumerListener();
	}

	@Bean
	public DefaultMessageListenerContainer bookingTableListenerContainer(ConnectionFactory connectionFactory) {
		return listenerContainer(connectionFactory, bookingTableTopicDestination(), bookingTableConsumerListener());
	}

	@Bean
	public ScanningConsumerListener scanningConsumerListener() {
		return new ScanningConsumerListener();
	}

	@Bean
	public DefaultMessageListenerContainer scanningListenerContainer(ConnectionFactory connectionFactory) {
		return listenerContainer(connectionFactory, scanningTopicDestination(), scanningConsumerListener());
	}

	@Bean
	public InviteItemConsumerListener inviteItemConsumerListener() {
		return new InviteItemConsumerListener();
	}

	@Bean
	public DefaultMessageListenerContainer inviteItemListenerContainer(ConnectionFactory connectionFactory) {
		return listenerContainer(connectionFactory, inviteItemTopicDestination(), inviteItemConsumerListener());
	}

	/** The member area's listener: each consumed trade makes its user a member of the store, with a member item. */
	@Bean
	public TradeConsumerListener tradeConsumerListener() {
		return new TradeConsumerListener();
	}

	@Bean
	public DefaultMessageListenerContainer tradeConsumerListenerContainer(ConnectionFactory connectionFactory) {
		return listenerContainer(connectionFactory, tradeConsumeTopicDestination(), tradeConsumerListener());
	}

	/**
	 * A plain helper shared by the five container beans; each container it returns is started by
	 * Spring's lifecycle once the context is refreshed.
	 */
	static DefaultMessageListenerContainer listenerContainer(ConnectionFactory connectionFactory, Destination destination,
			MessageListener listener) {
		DefaultMessageListenerContainer container = new DefaultMessageListenerContainer();
		container.setConnectionFactory(connectionFactory);
		container.setDestination(destination);
		// Treats the destination as a topic, and concurrency stays at its default single consumer,
		// since several consumers on one topic would each receive every message.
		container.setPubSubDomain(true);
		container.setMessageListener(listener);
		return container;
	}

	/** Runs the work that services hand off to the background (the sign-on's steps after a login, its refreshes). */
	@Bean
	public ThreadPoolTaskExecutor taskExecutor() {
		ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
		// Only the core size is set, and with the default unbounded queue no fifth thread is ever
		// made: if ten tasks are submitted at once, four run and six wait.
		executor.setCorePoolSize(4);
		// Threads come out named task-1, task-2 and so on.
		executor.setThreadNamePrefix("task-");
		return executor;
	}

	/** Removes the expired online users of the sign-on, from the start and every sso.expiredCheck.period seconds. */
	@Bean
	public ExpiredOnlineUserCheckJob expiredOnlineUserCheckJob(@Value("${sso.expiredCheck.period}") int period) {
		ExpiredOnlineUserCheckJob job = new ExpiredOnlineUserCheckJob();
		// period arrives already converted from the property string; a value that does not parse
		// as an int fails this bean's creation.
		job.setPeriod(period);
		return job;
	}

	/** Loads the sign-on's limited IPs into its cache and its channels from spring/channel.xml, once at the start. */
	@Bean
	public SystemDataLoadJob systemDataLoadJob() {
		return new SystemDataLoadJob();
	}

	/** LoggingInterceptor around every method that carries @LogAnnotation. */
	@Bean
	public DefaultPointcutAdvisor loggingAdvisor() {
		// The interceptor is built inline rather than as a bean, so Spring injects nothing into
		// it, unlike the order area's interceptors below.
		return new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(LogAnnotation.class),
				new LoggingInterceptor());
	}

	/*
	 * The order area's interceptors, each around the methods that carry its annotation. The advisors name the
	 * interceptor beans, which are fetched (with the services they use) only when the first advised bean is proxied.
	 */

	@Bean
	public TradeLogInterceptor tradeLogInterceptor() {
		return new TradeLogInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor tradeLogAdvisor() {
		return advisor(TradeLogAnnotation.class, "tradeLogInterceptor");
	}

	@Bean
	public TradePrintInterceptor tradePrintInterceptor() {
		return new TradePrintInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor tradePrintAdvisor() {
		return advisor(TradePrintAnnotation.class, "tradePrintInterceptor");
	}

	@Bean
	public PointInterceptor pointInterceptor() {
		return new PointInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor pointAdvisor() {
		return advisor(PointAnnotation.class, "pointInterceptor");
	}

	@Bean
	public TradeConsumeJMSInterceptor tradeConsumeJMSInterceptor() {
		return new TradeConsumeJMSInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor tradeConsumeJMSAdvisor() {
		return advisor(TradeConsumeJMSAnnotation.class, "tradeConsumeJMSInterceptor");
	}

	@Bean
	public BookingTableInterceptor bookingTableInterceptor() {
		return new BookingTableInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor bookingTableAdvisor() {
		return advisor(BookingTableAnnotation.class, "bookingTableInterceptor");
	}

	@Bean
	public BookingDinnerInterceptor bookingDinnerInterceptor() {
		return new BookingDinnerInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor bookingDinnerAdvisor() {
		return advisor(BookingDinnerAnnotation.class, "bookingDinnerInterceptor");
	}

	@Bean
	public ScanningInterceptor scanningInterceptor() {
		return new ScanningInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor scanningAdvisor() {
		return advisor(ScanningAnnotation.class, "scanningInterceptor");
	}

	/** The sns area's points: a comment earns its user the points its method's annotation names. */
	@Bean
	public com.rallavia.platform.core.sns.interceptor.PointInterceptor snsPointInterceptor() {
		return new com.rallavia.platform.core.sns.interceptor.PointInterceptor();
	}

	@Bean
	public DefaultBeanFactoryPointcutAdvisor snsPointAdvisor() {
		// The two PointInterceptor classes coexist because their bean names differ,
		// pointInterceptor and snsPointInterceptor; each advisor matches only its own
		// PointAnnotation type.
		return advisor(com.rallavia.platform.core.sns.annotation.PointAnnotation.class, "snsPointInterceptor");
	}

	static DefaultBeanFactoryPointcutAdvisor advisor(Class<? extends Annotation> annotation, String interceptorName) {
		DefaultBeanFactoryPointcutAdvisor advisor = new DefaultBeanFactoryPointcutAdvisor();
		advisor.setPointcut(AnnotationMatchingPointcut.forMethodAnnotation(annotation));
		advisor.setAdviceBeanName(interceptorName);
		return advisor;
	}

	/** Sends the platform's mail (the system reports) through the SMTP server at email.host:email.port. */
	@Bean
	public MimeMailService mimeMailService(@Value("${email.host}") String host, @Value("${email.port}") int port) {
		// The sender is made inline with only host and port set; with no user name or password
		// given, it connects without logging in.
		JavaMailSenderImpl mailSender = new JavaMailSenderImpl();
		mailSender.setHost(host);
		mailSender.setPort(port);
		MimeMailService mimeMailService = new MimeMailService();
		mimeMailService.setMailSender(mailSender);
		return mimeMailService;
	}

	/** Around every remote call: logs arguments, result and time, and hands failures back as ServiceException. */
	@Bean
	public DebugInterceptor debugInterceptor() {
		return new DebugInterceptor();
	}

	/** Serves each @HessianService bean through the facade interface it implements, each call through the DebugInterceptor. */
	@Bean
	public SimpleHttpServerFactoryBean hessianServer(ApplicationContext context, @Value("${http.host}") String host,
			@Value("${http.port}") int port, DebugInterceptor debugInterceptor) {
		// A LinkedHashMap keeps the paths in the order the beans come back from the context.
		Map<String, HttpHandler> contexts = new LinkedHashMap<String, HttpHandler>();
		// getBeansWithAnnotation creates any matching singleton not yet built, so every
		// @HessianService service exists before the server starts.
		for (Object service : context.getBeansWithAnnotation(HessianService.class).values()) {
			// The bean may be a CGLIB class proxy, since transactions and advisors use class
			// proxies, so the annotation and interfaces are read from the class behind it.
			Class<?> type = AopUtils.getTargetClass(service);
			SimpleHessianServiceExporter exporter = new SimpleHessianServiceExporter();
			// The proxy itself is exported, so remote calls still pass through transactions and
			// the advisors.
			exporter.setService(service);
			// Callers on the wire can reach only the methods of the facade interface.
			exporter.setServiceInterface(facade(type));
			exporter.setInterceptors(new Object[] { debugInterceptor });
			// prepare() checks the settings and builds the Hessian skeleton. The exporter is not a
			// bean, so Spring never initialises it, and without this call it cannot serve.
			exporter.prepare();
			// A value of storeService gives the path /storeService; if two beans share a value,
			// put keeps only the later one.
			contexts.put("/" + type.getAnnotation(HessianService.class).value(), exporter);
		}
		// The factory bean creates and starts the JDK HTTP server when it is initialised and stops
		// it when the context closes.
		SimpleHttpServerFactoryBean server = new SimpleHttpServerFactoryBean();
		server.setPort(port);
		server.setHostname(host);
		// Goes through the configuration proxy, so the server uses the singleton pool that is shut
		// down with the context. With 8 threads, 20 calls at once run 8 at a time while 12 queue.
		server.setExecutor(hessianExecutor());
		server.setContexts(contexts);
		return server;
	}

	/** The threads that serve the remote calls; shut down when the context closes. */
	@Bean(destroyMethod = "shutdown")
	public ExecutorService hessianExecutor() {
		return Executors.newFixedThreadPool(8);
	}

	/**
	 * Walks from the class up through its superclasses and, at each level, returns the first
	 * directly declared interface whose name starts with com.rallavia.platform.facade.; interfaces
	 * that those interfaces extend are not searched. A class declaring implements BaseService<X>,
	 * XService in that order gets BaseService, since BaseService sits under that prefix too.
	 */
	static Class<?> facade(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Class<?> candidate : c.getInterfaces()) {
				if (candidate.getName().startsWith("com.rallavia.platform.facade.")) {
					return candidate;
				}
			}
		}
		// Thrown while hessianServer is being built, so a @HessianService bean with no facade
		// interface stops the context from starting.
		throw new IllegalStateException(type + " implements no facade interface");
	}
}
