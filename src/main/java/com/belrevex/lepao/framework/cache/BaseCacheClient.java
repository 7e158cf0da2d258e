/*
 * Spring service holding the memcached client bean named cacheClient; testCache stores a fixed
 * key, reads it back and prints the value.
 */
package com.belrevex.lepao.framework.cache;

import com.belrevex.storage.proxy.memcached.JMemcache;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class BaseCacheClient {
	
	@Resource(name="cacheClient")
	private JMemcache cache;
	
	public void testCache(){
		cache.add("testcachekey", "dddd");
		Object o = cache.get("testcachekey");
		System.out.println(o);
	}

}
