/*
 * Checks that HttpRequestUtil turns request parameters into a query string and into a map of first
 * values, using a proxy request built around a given parameter map. It also checks that a failing
 * request gives an empty string and that an ERROR entry, with the exception text, reaches the
 * log4j root logger.
 */
package com.belrevex.lepao.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class HttpRequestUtilTest {

	/** A request whose getParameterMap gives the map, or throws when it is null. */
	private static HttpServletRequest request(final Map<String, String[]> parameterMap) {
		// The handler ignores which method is called: every method of this proxy returns the map
		// or throws.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> {
					if (parameterMap == null) {
						throw new IllegalStateException("request is gone");
					}
					return parameterMap;
				});
	}

	@Test
	public void requestParametersToQueryStringAndMap() {
		// A LinkedHashMap keeps insertion order, so the expected query string has a fixed order.
		Map<String, String[]> parameterMap = new LinkedHashMap<String, String[]>();
		parameterMap.put("sport", new String[] {"run", "walk"});
		parameterMap.put("week", new String[] {"1451"});
		HttpServletRequest request = request(parameterMap);
		// Only the first value of a multi-valued parameter is kept: sport gives run, not walk.
		assertEquals("sport=run&week=1451", HttpRequestUtil.toQueryString(request));
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("sport", "run");
		expected.put("week", "1451");
		assertEquals(expected, HttpRequestUtil.transfer(request));
		assertEquals("sport=run&week=1451", HttpRequestUtil.toQueryString(expected));
		// A null map gives an empty string.
		assertEquals("", HttpRequestUtil.toQueryString((Map<String, String>) null));
	}

	@Test
	public void failingRequestGivesEmptyStringAndIsLogged() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// The appender on the root logger receives LogUtil's output. It is removed in finally so
		// that later tests do not write into this buffer.
		Logger.getRootLogger().addAppender(appender);
		try {
			assertEquals("", HttpRequestUtil.toQueryString(request(null)));
		} finally {
			Logger.getRootLogger().removeAppender(appender);
		}
		assertTrue(log.toString(), log.toString().contains("ERROR - toQueryString failed:"));
		// SimpleLayout leaves the exception to the appender, which writes its stack trace, so the
		// proxy's message appears in the log.
		assertTrue(log.toString(), log.toString().contains("request is gone"));
	}

}
