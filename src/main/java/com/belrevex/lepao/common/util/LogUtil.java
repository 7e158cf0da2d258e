/*
 * Passes an error message and its exception to a log4j logger named after this class, so appenders
 * on the root logger receive it as well.
 */
package com.belrevex.lepao.common.util;

import org.apache.log4j.Logger;

/**
 * 日志工具类，通过log4j输出
 *
 */
public class LogUtil {

	private static final Logger logger = Logger.getLogger(LogUtil.class);

	public static void error(String message, Exception e) {
		logger.error(message, e);
	}

}
