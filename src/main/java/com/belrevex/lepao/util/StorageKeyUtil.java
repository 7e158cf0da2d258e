/*
 * Holds one key prefix string, which stays null until setPrefix is called.
 */
package com.belrevex.lepao.util;

/**
 * 存储KEY生成策略基类，子类设置各自的KEY前缀
 *
 */
public class StorageKeyUtil {

	private String prefix;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

}
