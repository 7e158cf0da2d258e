/*
 * Wraps Apache HttpClient for simple GET and POST calls that return the response body as a string.
 * GETs go through one static pooled client built in the static block and shared by every caller,
 * with an optional authenticated proxy set on that single request only. POSTs build a throwaway
 * client per call and shut it down afterwards. Parameters are escaped by toParams for GET and by
 * UrlEncodedFormEntity for POST, and I/O failures surface as RuntimeException.
 */
package com.belrevex.lepao.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

/**
 * <p>
 * httpclient 简单包装
 *
 */
public class HttpUtil {

    private static final String encoding = "UTF-8";

    /**
     * Shared by all GET calls; getPostResponse uses its own local client of the same name instead.
     */
    public static HttpClient httpclient;

    // 代理地址，isProxy为true时使用
    public static String proxyHost = "203.0.113.10";
    /**
     * Used with proxyHost only when a caller passes isProxy true; both are public and mutable, so
     * a change affects later requests.
     */
    public static int proxyPort = 8080;

    // 最大连接数
    // 最大路由数
    static {
        // CHECKSTYLE:OFF
        HttpParams httpParameters = new BasicHttpParams();
        // Sets 60-second read and connect timeouts for the shared client; the pool allows 500
        // connections in total and 50 per host.
        HttpConnectionParams.setSoTimeout(httpParameters, 60000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
        PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
        manager.setMaxTotal(500);
        manager.setDefaultMaxPerRoute(50);
        httpclient = new DefaultHttpClient(manager, httpParameters);
        // CHECKSTYLE:ON
    }

    public static String convertInputStream(final InputStream in, String encoding) {
        if (in == null) {
            throw new NullPointerException();
        }
        // CHECKSTYLE:OFF
        Reader r = null;
        try {

            // Decodes with the caller's encoding and reads one char at a time through a 1024-char
            // buffer. The finally block closes the reader, which also closes the given stream, and
            // a failure to close is only printed.
            r = new InputStreamReader(new BufferedInputStream(in), encoding);
            r = new BufferedReader(r, 1024);
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = r.read()) != -1) {
                sb.append((char) c);
            }
            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if (r != null) {
                    r.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }// CHECKSTYLE:ON

    public static String getGetResponse(String url, Map<String, String> params) {
        String p = toParams(params);
        // Uses "&" when the URL already has a query; an empty params map still appends a bare "?"
        // or "&".
        if (url.contains("?")) {
            url = url + "&" + p;
        } else {
            url = url + "?" + p;
        }
        return getGetResponse(url);
    }

    public static String toParams(Map<String, String> params) {
        String p = "";
        // Form-parameter escaping turns spaces into "+" and escapes "&" and "=", so {"q": "a b&c"}
        // becomes "q=a+b%26c"; a null key or value makes escape throw.
        Escaper escaper = UrlEscapers.urlFormParameterEscaper();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The first pair is recognised by p still being blank, so no leading "&" is written.
            if (StringUtils.isBlank(p)) {
                p = escaper.escape(e.getKey()) + "=" + escaper.escape(e.getValue());
            } else {
                p += "&" + escaper.escape(e.getKey()) + "=" + escaper.escape(e.getValue());
            }
        }
        return p;
    }

    public static String getGetResponse(String url) {
        return getGetResponse(url, false);
    }

    public static String getPostResponse(String url, Map<String, String> params, boolean isProxy) {
        // CHECKSTYLE:OFF
        HttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setSoTimeout(httpParameters, 60000);
        // This client gets a 10-second connect timeout instead of the shared client's 60 seconds.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);

        DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

        if (isProxy) {
            // 代理相关
            HttpHost proxy = new HttpHost(proxyHost, proxyPort, Proxy.Type.HTTP.name());
            httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            // 用户名和密码
            httpclient.getCredentialsProvider().setCredentials(AuthScope.ANY,
                    new UsernamePasswordCredentials("PROXY_USER_PLACEHOLDER", "PROXY_PASSWORD_PLACEHOLDER"));
        }

        HttpPost post = new HttpPost(url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, encoding));
            HttpResponse response = httpclient.execute(post);

            // A response without an entity makes getEntity return null, which ends in a
            // RuntimeException from the catch.
            return convertInputStream(response.getEntity().getContent(), encoding);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Shuts down the per-call client's connection manager after the body is read or the
            // call fails, so no connection outlives the call.
            httpclient.getConnectionManager().shutdown();
        }
        // CHECKSTYLE:ON
    }

    public static String getGetResponse(String url, boolean isProxy) {
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpContext context = new BasicHttpContext();
            if (isProxy) {
                // 代理相关，只用于本次请求，不改共用的 httpclient
                HttpHost proxy = new HttpHost(proxyHost, proxyPort, Proxy.Type.HTTP.name());
                httpGet.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                // 用户名和密码
                CredentialsProvider credentials = new BasicCredentialsProvider();
                credentials.setCredentials(
                        AuthScope.ANY, new UsernamePasswordCredentials("PROXY_USER_PLACEHOLDER", "PROXY_PASSWORD_PLACEHOLDER"));
                context.setAttribute(ClientContext.CREDS_PROVIDER, credentials);
            }
            // Reading the body to the end and closing it in convertInputStream lets the pooled
            // connection be reused. Only IOException is wrapped here; other runtime errors pass
            // through unchanged.
            HttpResponse response = httpclient.execute(httpGet, context);
            // CHECKSTYLE:OFF
            return convertInputStream(response.getEntity().getContent(), encoding);
            // CHECKSTYLE:ON
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
