package com.rallavia.yanyu_new_android.ui;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.caucho.hessian.client.HessianProxyFactory;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * For the app's tests: starts, once a test JVM, the SMS gateway stand-in, the platform (PlatformServer, against
 * MariaDB at -Djdbc.url if given, else its settings) and the app API stand-in as processes of their own, from the
 * class path that stub-app-api's build writes, on the ports the build reserved (sms.port, platform.port, and the
 * port of api.url, where the app calls). They stop with the test JVM; their output is in target/servers/.
 */
final class Servers {

	private static final String PLATFORM = "http://127.0.0.1:" + System.getProperty("platform.port") + "/";
	private static final String SMS = "http://127.0.0.1:" + System.getProperty("sms.port") + "/sms";

	static synchronized void start() throws Exception {
		if (System.getProperty("servers.started") != null) {
			return;
		}
		String target = System.getProperty("app-api.target");
		String classpath = target + "/classes" + File.pathSeparator
				+ new String(Files.readAllBytes(new File(target, "classpath.txt").toPath()), UTF_8).trim();
		start("sms", "SmsGatewayStub on", classpath, "com.rallavia.stubs.SmsGatewayStub", System.getProperty("sms.port"));
		List<String> platform = new ArrayList<String>(Arrays.asList("-Dhttp.port=" + System.getProperty("platform.port"), "-Dsms.url=" + SMS));
		if (System.getProperty("jdbc.url") != null) {
			platform.add("-Djdbc.url=" + System.getProperty("jdbc.url"));
		}
		platform.add("com.rallavia.platform.start.PlatformServer");
		start("platform", "Platform server started", classpath, platform.toArray(new String[0]));
		start("app-api", "App API stand-in on", classpath, "-Dplatform.port=" + System.getProperty("platform.port"),
				"-Dapi.port=" + new URL(System.getProperty("api.url")).getPort(), "com.rallavia.stubs.api.AppApiServer");
		System.setProperty("servers.started", "true");
	}

	/** Starts one server and waits (3 minutes at most) until its output says it is ready. */
	private static void start(String name, String ready, String classpath, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", classpath,
				"--add-opens", "java.base/java.lang=ALL-UNNAMED"));
		command.addAll(Arrays.asList(args));
		File log = new File("target/servers/" + name + ".log");
		log.getParentFile().mkdirs();
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		long end = System.currentTimeMillis() + 180000;
		while (!new String(Files.readAllBytes(log.toPath()), UTF_8).contains(ready)) {
			if (!process.isAlive() || System.currentTimeMillis() > end) {
				throw new IllegalStateException(name + " did not start, see " + log.getAbsolutePath());
			}
			Thread.sleep(200);
		}
	}

	/** The platform's facade served under the name, over Hessian. */
	static <T> T facade(Class<T> type, String name) throws Exception {
		HessianProxyFactory factory = new HessianProxyFactory();
		factory.setOverloadEnabled(true);
		return type.cast(factory.create(type, PLATFORM + name));
	}

	/** The last code texted to the mobile, as its owner reads it: from the SMS gateway stand-in's record. */
	static String smsCode(String mobile) throws Exception {
		String code = null;
		try (InputStream in = new URL(SMS).openStream()) {
			Matcher texts = Pattern.compile("mobile=" + mobile + ", content=\\D*(\\d+)").matcher(new String(in.readAllBytes(), UTF_8));
			while (texts.find()) {
				code = texts.group(1);
			}
		}
		return code;
	}

	private Servers() {
	}

	/**
	 * Robolectric's runner, with Hessian's classes taken from the test's class path as they are: Hessian reads its
	 * serializer lists through every class loader up from the context one, and so must see one copy of its classes.
	 */
	public static class Runner extends RobolectricTestRunner {

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("com.caucho.").build();
		}
	}
}
