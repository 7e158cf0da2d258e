package com.belrevex.storage.proxy.memcached;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

/**
 * Stand-in for the maker's memcached proxy client, which is not served by any registry: only the
 * members this module calls, handing on to spymemcached and a real memcached server.
 */
public class JMemcache {

	private final MemcachedClient client;

	/**
	 * @param servers memcached addresses, such as "127.0.0.1:11211"
	 */
	public JMemcache(String servers) throws IOException {
		client = new MemcachedClient(AddrUtil.getAddresses(servers));
	}

	/**
	 * Stores the value, with no expiry, unless the key already holds one.
	 *
	 * @return whether the value was stored
	 */
	public boolean add(String key, Object value) {
		try {
			return client.add(key, 0, value).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public Object get(String key) {
		return client.get(key);
	}

	/**
	 * Closes the connection; the context calls it when it closes.
	 */
	public void shutdown() {
		client.shutdown();
	}

}
