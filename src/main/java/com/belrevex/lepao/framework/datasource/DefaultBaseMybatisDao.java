/*
 * Implements BaseDao over MyBatis: every read goes through the read SqlSessionTemplate and every
 * write through the write one, both taken from BaseMybatisDaoSupport, with the sqlid passed
 * unchanged. Overloads that take start and counts wrap their arguments in a new map, so paged
 * statements read start, counts and params by name. The count methods reduce a Long or Integer
 * single result to int, and findForPage pairs a paged list with a count over the same conditions.
 */
package com.belrevex.lepao.framework.datasource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DefaultBaseMybatisDao extends BaseMybatisDaoSupport implements
		BaseDao {

	/**
	 * Namespace that convertSqlId prepends; it stays NULL_NS until a subclass or
	 * setSQLMAP_NAMESPCE replaces it.
	 */
	protected String SQLMAP_NAMESPCE = "NULL_NS";

	private final String SPLIT_NS = ".";
	
	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = Logger.getLogger(getClass().getName());

	public <T extends BaseEntity> T findOne(String sqlid, Integer id) {
		// The result is not checked against T, so a wrong result type fails where the caller assigns
		// the value, not here.
		return this.getReadSqlSessionTemplate().selectOne(sqlid, id);
	}
	
	public <T extends BaseEntity> T findOne(String sqlid, String parameter) {
		return this.getReadSqlSessionTemplate().selectOne(sqlid, parameter);
	}
	
	public <T extends BaseEntity> T findOne(String sqlid,
			Map<String, Object> parameter) {
		return this.getReadSqlSessionTemplate()
				.selectOne(sqlid, parameter);
	}

	public <T extends BaseEntity> List<T> findList(String sqlid) {
		return this.getReadSqlSessionTemplate().selectList(sqlid);
	}
	
	public <T extends BaseEntity> List<T> findList(String sqlid, String params) {
		return this.getReadSqlSessionTemplate().selectList(sqlid, params);
	}

	/**
	 * A null start or counts is put in as null; the statement decides how to handle it.
	 */
	public <T extends BaseEntity> List<T> findList(String sqlid, Integer start,
			Integer counts) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("start", start);
		map.put("counts", counts);
		return this.getReadSqlSessionTemplate().selectList(sqlid, map);
	}
	
	public <T extends BaseEntity> List<T> findList(String sqlid, String params, Integer start,
			Integer counts) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("start", start);
		map.put("counts", counts);
		map.put("params", params);
		return this.getReadSqlSessionTemplate().selectList(sqlid, map);
	}
	
	public <T extends BaseEntity> List<T> findList(String sqlid,
			Map<String, Object> params) {
		return this.getReadSqlSessionTemplate().selectList(sqlid, params);
	}
	
	/**
	 * The caller's map is nested, not merged: {name=a} with start 0 and counts 20 becomes
	 * {start=0, counts=20, params={name=a}}, so the statement must refer to params.name.
	 */
	public <T extends BaseEntity> List<T> findList(String sqlid,
			Map<String, Object> params, Integer start, Integer counts) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("start", start);
		map.put("counts", counts);
		map.put("params", params);
		return this.getReadSqlSessionTemplate().selectList(sqlid, map);
	}

	/**
	 * Each row becomes an entry keyed by the value of its mapKey property.
	 */
	@Override
    public <T extends BaseEntity> Map<String, T> findMap(String sqlid, String params, String mapKey) {
		return this.getReadSqlSessionTemplate().selectMap(sqlid, params, mapKey);
	}

	@Override
    public <T extends BaseEntity> Map<String, T> findMap(String sqlid, String mapKey) {
		return this.getReadSqlSessionTemplate().selectMap(sqlid, mapKey);
	}

	@Override
    public <T extends BaseEntity> Map<String, T> findMap(String sqlid, Map<String, Object> params, String mapKey) {
		return this.getReadSqlSessionTemplate().selectMap(sqlid, params, mapKey);
	}

	/**
	 * Returns the row count MyBatis reports for the insert.
	 */
	public int add(String sqlid,BaseEntity entity) {
		return this.getWriteSqlSessionTemplate().insert(sqlid, entity);
	}
	
	public int add(String sqlid,Map<String, Object> params) {
		return this.getWriteSqlSessionTemplate().insert(sqlid, params);
	}
	
	public int update(String sqlid) {
		return this.getWriteSqlSessionTemplate().update(sqlid);
	}
	
	public int update(String sqlid, String params) {
		return this.getWriteSqlSessionTemplate().update(sqlid, params);
	}

	public int update(String sqlid, Map<String, Object> params) {
		return this.getWriteSqlSessionTemplate().update(sqlid, params);
	}
	
	public int update(String sqlid, BaseEntity entity) {
		return this.getWriteSqlSessionTemplate().update(sqlid, entity);
	}
	
	public int delete(String sqlid) {
		return this.getWriteSqlSessionTemplate().delete(sqlid);
	}
	
	public int delete(String sqlid, String param) {
		return this.getWriteSqlSessionTemplate().delete(sqlid, param);
	}
	
	public int delete(String sqlid, Map<String, Object> param) {
		return this.getWriteSqlSessionTemplate().delete(sqlid, param);
	}
	
	/**
	 * A query that returns no row counts as 0, and selectOne throws if the statement yields more
	 * than one row. A Long is narrowed with intValue, so a count above Integer.MAX_VALUE wraps;
	 * for example, 2147483648 becomes -2147483648. Any other result type is logged as an error.
	 */
	public int count(String sqlid) {
		Object obj = this.getReadSqlSessionTemplate().selectOne(sqlid);
		if(obj == null){
			return 0;
		}
		if(obj instanceof Long){
			return ((Long) obj).intValue();
		}else if(obj instanceof Integer){
			return ((Integer) obj).intValue();
		}else{
			logger.error("返回类型非数字类型，请检查sql语句，将返回类型定义为long或者int类型");
			return (Integer) obj;
		}
	}
	
	/**
	 * Same conversion as count(String), with a String parameter.
	 */
	public int count(String sqlid,String params) {
		Object obj = this.getReadSqlSessionTemplate().selectOne(sqlid,params);
		if(obj == null){
			return 0;
		}
		
		if(obj instanceof Long){
			return ((Long) obj).intValue();
		}else if(obj instanceof Integer){
			return ((Integer) obj).intValue();
		}else{
			logger.error("返回类型非数字类型，请检查sql语句，将返回类型定义为long或者int类型");
			return (Integer) obj;
		}
	}
	
	/**
	 * Same conversion, with the map passed directly rather than nested under params.
	 */
	public int count(String sqlid,Map<String, Object> params) {
		Object obj = this.getReadSqlSessionTemplate()
				.selectOne(sqlid, params);
		if(obj == null){
			return 0;
		}
		if(obj instanceof Long){
			return ((Long) obj).intValue();
		}else if(obj instanceof Integer){
			return ((Integer) obj).intValue();
		}else{
			logger.error("返回类型非数字类型，请检查sql语句，将返回类型定义为long或者int类型");
			return (Integer) obj;
		}
		
	}
	
	@Override
	public <T extends BaseEntity> PagingResult<T> findForPage(String countSqlid, String sqlid, SearchModel searchModel) {
		// Rows come from sqlid with firstRowNum as start, pageSize as counts and the conditions
		// nested under params.
		List<T> list = this.findList(sqlid, searchModel.getSearchConditionMap(), searchModel.getFirstRowNum(), searchModel.getPageSize());
		// The total comes from countSqlid with the same conditions passed directly, so the count
		// statement reads name where the list statement reads params.name.
		return new PagingResult<T>(this.count(countSqlid,searchModel.getSearchConditionMap()), searchModel.getPageSize(), searchModel.getPage(), list);
	}

	/**
	 * With the default namespace, " user " becomes NULL_NS.user; a null sqlid throws
	 * NullPointerException.
	 */
	protected String convertSqlId(String sqlid) {
		return SQLMAP_NAMESPCE + SPLIT_NS + sqlid.trim();
	}

	public String getSQLMAP_NAMESPCE() {
		return SQLMAP_NAMESPCE;
	}

	public void setSQLMAP_NAMESPCE(String sQLMAP_NAMESPCE) {
		SQLMAP_NAMESPCE = sQLMAP_NAMESPCE;
	}


}
