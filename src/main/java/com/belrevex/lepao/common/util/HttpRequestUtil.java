/*
 * Flattens servlet request parameters into "key=value" query text or a single-valued map, keeping
 * only the first value of each parameter. Neither keys nor values are URL-escaped, and entries
 * follow the map's iteration order.
 */
package com.belrevex.lepao.common.util;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class HttpRequestUtil {
	public static String toQueryString(HttpServletRequest request) {
		try {
			Map<String, String[]> params = request.getParameterMap();
			List<String> sList = new ArrayList<String>();
			if (params == null) {
				return "";
			}

			for (Map.Entry<String, String[]> entry : params.entrySet()) {
				sList.add(entry.getKey() + "=" + entry.getValue()[0]);
			}
			return Joiner.on("&").join(sList);
		} catch (Exception e) {
			// Any failure, such as a parameter with an empty value array, is logged and yields an
			// empty string.
			LogUtil.error("toQueryString failed:", e);
			return "";
		}
	}

	public static String toQueryString(Map<String, String> params) {
		List<String> sList = new ArrayList<String>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				sList.add(entry.getKey() + "=" + entry.getValue());
			}
			return Joiner.on("&").join(sList);
		} else {
			return "";
		}
	}

	public static Map<String, String> transfer(Map<String, Object> args) {
		Map<String, String> params = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : args.entrySet()) {

			// Each value must be a String[]; anything else throws ClassCastException, and an empty
			// array throws ArrayIndexOutOfBoundsException.
			params.put(entry.getKey(), ((String[]) entry.getValue())[0]);
		}
		return params;
	}

	public static Map<String, String> transfer(HttpServletRequest request) {
		return transfer(request.getParameterMap());
	}
}
