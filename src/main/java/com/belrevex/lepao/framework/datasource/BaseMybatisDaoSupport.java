/*
 * Holds two MyBatis SqlSessionTemplate instances, one for reads and one for writes, which Spring
 * injects through the setters. Code running statements fetches the template it needs through the
 * getters.
 */
package com.belrevex.lepao.framework.datasource;

import org.mybatis.spring.SqlSessionTemplate;

/**
 * 持有读写两个SqlSessionTemplate，由Spring上下文注入
 *
 */
public class BaseMybatisDaoSupport {

	/**
	 * Stays null until the context calls the setter, so a getter call made before injection
	 * returns null.
	 */
	private SqlSessionTemplate readSqlSessionTemplate;

	private SqlSessionTemplate writeSqlSessionTemplate;

	public SqlSessionTemplate getReadSqlSessionTemplate() {
		return readSqlSessionTemplate;
	}

	public void setReadSqlSessionTemplate(SqlSessionTemplate readSqlSessionTemplate) {
		this.readSqlSessionTemplate = readSqlSessionTemplate;
	}

	public SqlSessionTemplate getWriteSqlSessionTemplate() {
		return writeSqlSessionTemplate;
	}

	public void setWriteSqlSessionTemplate(SqlSessionTemplate writeSqlSessionTemplate) {
		this.writeSqlSessionTemplate = writeSqlSessionTemplate;
	}

}
