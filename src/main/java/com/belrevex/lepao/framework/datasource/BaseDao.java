/*
 * Data access contract in which each call names a mapped statement by sqlid and passes nothing, a
 * single String or Integer, a Map or an entity. Reads return one row, a list, a map or a count,
 * and writes return an int. findForPage combines a list and a count into one page, and result
 * types are inferred by the caller.
 */
package com.belrevex.lepao.framework.datasource;

import java.util.List;
import java.util.Map;

public interface BaseDao {
	/**
	 * 根据sqlid与参数，查询一条记录
	 */
	public <T extends BaseEntity> T findOne(String sqlid, Integer id) ;
	public <T extends BaseEntity> T findOne(String sqlid, String parameter) ;
	public <T extends BaseEntity> T findOne(String sqlid, Map<String, Object> parameter);
	
	/**
	 * 根据sqlid与参数，查询记录列表
	 */
	public <T extends BaseEntity> List<T> findList(String sqlid);
	public <T extends BaseEntity> List<T> findList(String sqlid,String params);
	/**
	 * In DefaultBaseMybatisDao, start and counts go into a map under those keys, so the statement
	 * must read them by those names.
	 */
	public <T extends BaseEntity> List<T> findList(String sqlid,Integer start,Integer counts);
	public <T extends BaseEntity> List<T> findList(String sqlid,String params,Integer start,Integer counts);
	public <T extends BaseEntity> List<T> findList(String sqlid,Map<String, Object> params);
	public <T extends BaseEntity> List<T> findList(String sqlid,Map<String, Object> params,Integer start,Integer counts);
	
	/**
	 * 根据sqlid与参数，查询记录列表
	 * @param mapKey 这里指的bean的属性对应的key
	 */
	public <T extends BaseEntity> Map<String, T> findMap(String sqlid, String params, String mapKey);
	/**
	 * mapKey names the result property whose value keys each entry of the returned map.
	 */
	public <T extends BaseEntity> Map<String, T> findMap(String sqlid, String mapKey);
	public <T extends BaseEntity> Map<String, T> findMap(String sqlid, Map<String, Object> params, String mapKey);
	
	/**
	 * 新增
	 */
	public int add(String sqlid,BaseEntity entity);
	public int add(String sqlid,Map<String, Object> params);
	
	/**
	 * 修改
	 */
	public int update(String sqlid);
	public int update(String sqlid,String params);
	public int update(String sqlid,Map<String, Object> params);
	public int update(String sqlid,BaseEntity entity);
	
	/**
	 * 删除
	 */
	public int delete(String sqlid);
	public int delete(String sqlid,String param);
	public int delete(String sqlid,Map<String, Object> param);
	
	
	/**
	 * 根据sqlid与参数，返回记录数量
	 */
	public int count(String sqlid);
	public int count(String sqlid,String params);
	public int count(String sqlid,Map<String, Object> params);
	
	/**
	 * 分页查询
	 * @param searchModel 查询条件
	 */
	public <T extends BaseEntity> PagingResult<T> findForPage(String countSqlid,String sqlid,SearchModel searchModel);
	
}
