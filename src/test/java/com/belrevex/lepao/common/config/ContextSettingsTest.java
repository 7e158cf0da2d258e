/*
 * Starts the shipped Spring context once for the whole class and compares its config beans with
 * the systemConfiguration properties bean. It also checks that a blank domain setting stops the
 * context from starting. Further tests check that BaseCacheClient.testCache writes to and prints
 * from a live memcached, and that EmailAuthenticator hands its login to a JavaMail Session. All
 * tests share the one context, and it is closed after the last test.
 */
package com.belrevex.lepao.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.Properties;

import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.belrevex.lepao.common.web.Config;
import com.belrevex.lepao.framework.cache.BaseCacheClient;

/**
 * Loads the shipped context as the web application does; needs memcached on 127.0.0.1:11211.
 */
public class ContextSettingsTest {

	private static ClassPathXmlApplicationContext context;
	/**
	 * The loaded settings that each config bean's values are compared with.
	 */
	private static Properties settings;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		settings = context.getBean("systemConfiguration", Properties.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	/** Each public String field holds the setting of its own name. */
	private static void assertFieldsHoldSettings(Object bean) throws IllegalAccessException {
		// getFields returns only public fields, inherited ones included. Fields that are not
		// String, and static fields, are skipped, so other types need their own checks.
		for (Field field : bean.getClass().getFields()) {
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
				// Asserting that the setting exists first means a field whose setting is missing
				// fails here, instead of passing as null equals null.
				assertNotNull(field.getName(), settings.getProperty(field.getName()));
				assertEquals(field.getName(), settings.getProperty(field.getName()), field.get(bean));
			}
		}
	}

	@Test
	public void communityConfigAndSystemPathHoldSettings() throws IllegalAccessException {
		CommunityConfig communityConfig = context.getBean(CommunityConfig.class);
		assertFieldsHoldSettings(communityConfig);
		// systemPath values are read as bean properties through a BeanWrapper rather than through
		// public fields; each of the five names must both exist as a setting and match it.
		BeanWrapperImpl systemPath = new BeanWrapperImpl(communityConfig.systemPath);
		for (String name : new String[] {"imagePath", "postImagePath", "postImageThumbnailPath", "userHeadImagePath", "postAudioPath"}) {
			assertNotNull(name, settings.getProperty(name));
			assertEquals(name, settings.getProperty(name), systemPath.getPropertyValue(name));
		}
	}

	@Test
	public void webConfigHoldsSettings() throws IllegalAccessException {
		Config config = context.getBean(Config.class);
		assertFieldsHoldSettings(config);
		// These two values are the expected values of the shipped settings, not defaults of
		// Config.
		assertTrue(config.isTest);
		assertSame(Config.TestEnvironment.local, config.testEnvironment);
	}

	@Test
	public void resourceConfigurationHoldsUrlsAndTemplates() {
		ResourceConfiguration resources = context.getBean(ResourceConfiguration.class);
		assertEquals("http://localhost:8080", resources.getDomain());
		assertEquals(settings.getProperty("confirmEmailPath"), resources.getEmailValudateUrl());
		assertEquals(settings.getProperty("resetPasswordConfirm"), resources.getresetPasswordConfirmUrl());
		assertTrue(resources.getEmailValidateTemplate().contains("验证您的邮箱"));
		assertTrue(resources.getFindPasswordTemplate().contains("重置您的密码"));
		assertTrue(resources.getInviteTemplate().contains("邀请您加入乐泡"));
	}

	@Test
	public void blankDomainStopsTheStart() {
		// Passing false creates the context without refreshing it, so the post-processor below can
		// be added before any bean is built.
		ClassPathXmlApplicationContext blank = new ClassPathXmlApplicationContext(new String[] {"applicationContext.xml"}, false);
		blank.addBeanFactoryPostProcessor(beanFactory -> {
			Properties blankDomain = new Properties();
			blankDomain.setProperty("domain", " ");
			// Local properties are added with localOverride set to true, so the blank domain
			// replaces the file's value rather than losing to it. The whitespace-only value must
			// count as empty.
			beanFactory.getBeanDefinition("systemConfiguration").getPropertyValues()
					.add("properties", blankDomain).add("localOverride", true);
		});
		try {
			// fail throws an AssertionError, which is not a RuntimeException, so it passes the
			// catch below and fails the test.
			blank.refresh();
			fail("context started with a blank domain");
		} catch (RuntimeException e) {
			Throwable cause = e;
			// The check's exception arrives wrapped in bean creation exceptions, so the loop walks
			// to the innermost cause to read its message.
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			assertEquals("domain is empty", cause.getMessage());
		}
	}

	@Test
	public void testCacheWritesAndReadsBack() throws Exception {
		MemcachedClient memcached = new MemcachedClient(AddrUtil.getAddresses(settings.getProperty("memcached.servers")));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Deleting the key first, and waiting on the returned future, ensures the value read
			// afterwards was written by testCache.
			memcached.delete("testcachekey").get();
			// Standard output is replaced with an autoflushing UTF-8 stream so that what testCache
			// prints can be compared. It is restored in finally before the client is shut down.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			context.getBean(BaseCacheClient.class).testCache();
			assertEquals("dddd", memcached.get("testcachekey"));
		} finally {
			System.setOut(out);
			memcached.shutdown();
		}
		// testCache prints the value it read back; trim drops the line ending.
		assertEquals("dddd", printed.toString("UTF-8").trim());
	}

	@Test
	public void emailAuthenticatorGivesSessionItsLogin() {
		Session session = Session.getInstance(context.getBean("mailConfiguration", Properties.class),
				new EmailAuthenticator("lepao@localhost", "mail-secret"));
		// The Session asks its authenticator for the login, so this returns exactly the user name
		// and password given to EmailAuthenticator.
		PasswordAuthentication login = session.requestPasswordAuthentication(InetAddress.getLoopbackAddress(), 25, "smtp", null, null);
		assertEquals("lepao@localhost", login.getUserName());
		assertEquals("mail-secret", login.getPassword());
	}

}
