/*
 * Supplies a shared StorageKeyUtil whose key prefix is set to "M" at construction; getInstance
 * hands back that single instance.
 */
package com.belrevex.lepao.common.cache;

import com.belrevex.lepao.util.StorageKeyUtil;

/**
 * 乐泡缓存KEY生成策略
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
