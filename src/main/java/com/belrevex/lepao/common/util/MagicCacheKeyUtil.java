/*
 * Same as the cache package's key builder: one shared StorageKeyUtil instance with prefix "M",
 * reached through getInstance or the public static field.
 */
package com.belrevex.lepao.common.util;

import com.belrevex.lepao.util.StorageKeyUtil;

/**
 * 
 * @description mc缓存key生成工具类
 *
 */
public class MagicCacheKeyUtil extends StorageKeyUtil {

	public final static MagicCacheKeyUtil magicCacheKeyUtil = new MagicCacheKeyUtil();

	public MagicCacheKeyUtil() {
		super.setPrefix("M");
	}
	
	public static MagicCacheKeyUtil getInstance() {
		return magicCacheKeyUtil;
	}
	
}
