/*
 * Starts one HTTP server on a free local port that echoes each request's method, request URI and
 * body. The same server is set as HttpUtil's proxy, so a proxied call shows the absolute URL in
 * its request line, while a direct call shows only the path. The .invalid host is a reserved name
 * that never resolves, so an answer for it can only come through the proxy. The proxy host and
 * port are static fields of HttpUtil and stay set after these tests.
 */
package com.belrevex.lepao.common.util;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * A server on 127.0.0.1 answers each request with its method, request URI and body; it is also the
 * proxy that the isProxy calls go through.
 */
public class HttpUtilTest {

	private static HttpServer server;
	private static String base;
	/**
	 * LinkedHashMap order sets the expected order of the encoded parameters.
	 */
	private static final Map<String, String> params = new LinkedHashMap<String, String>();

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 asks the system for any free port; the real port is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = HttpUtil.convertInputStream(exchange.getRequestBody(), "UTF-8");
			// An empty body leaves a trailing space after the URI, which the GET expectations
			// include.
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		HttpUtil.proxyHost = "127.0.0.1";
		HttpUtil.proxyPort = server.getAddress().getPort();
		params.put("sport", "run");
		params.put("name", "乐泡");
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** The calls share one client; only the isProxy call goes through the proxy. */
	@Test
	public void getSendsParamsAndGoesThroughProxy() {
		// Parameters are appended in map order, with the UTF-8 percent encoding of the Chinese
		// value.
		assertEquals("GET /search?sport=run&name=%E4%B9%90%E6%B3%A1 ", HttpUtil.getGetResponse(base + "/search", params));
		// A URL that already has a query gets the parameters after an ampersand, behind the
		// existing ones.
		assertEquals("GET /search?page=2&sport=run&name=%E4%B9%90%E6%B3%A1 ", HttpUtil.getGetResponse(base + "/search?page=2", params));
		assertEquals("GET http://lepao.invalid/week?n=1 ", HttpUtil.getGetResponse("http://lepao.invalid/week?n=1", true));
		assertEquals("GET /week?n=1 ", HttpUtil.getGetResponse(base + "/week?n=1"));
	}

	@Test
	public void postSendsFormFieldsDirectlyOrThroughProxy() {
		String form = "sport=run&name=%E4%B9%90%E6%B3%A1";
		// The same parameters, encoded the same way, are sent as the request body of a POST.
		assertEquals("POST /form " + form, HttpUtil.getPostResponse(base + "/form", params, false));
		assertEquals("POST http://lepao.invalid/form " + form, HttpUtil.getPostResponse("http://lepao.invalid/form", params, true));
	}

}
