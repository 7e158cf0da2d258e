/*
 * Checks that the getInstance singletons of both MagicCacheKeyUtil classes, one in the cache
 * package and one in the util package, report the key prefix "M".
 */
package com.belrevex.lepao.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MagicCacheKeyUtilTest {

	@Test
	public void bothCacheKeyUtilsUsePrefixM() {
		assertEquals("M", MagicCacheKeyUtil.getInstance().getPrefix());
		assertEquals("M", com.belrevex.lepao.common.util.MagicCacheKeyUtil.getInstance().getPrefix());
	}

}
