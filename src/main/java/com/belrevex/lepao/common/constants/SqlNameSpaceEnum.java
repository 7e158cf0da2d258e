/*
 * Maps each constant to the MyBatis namespace prefix that DAO methods prepend to statement ids.
 */
package com.belrevex.lepao.common.constants;

/**
 * sql命名空间enum
 *
 */
public enum SqlNameSpaceEnum {
	//乐泡小秘书用户命名空间
	SCALE_USER_NAMESPACE("com.belrevex.lepao.dao.user"),
	
	;
	
	private String sqlSpace;
	
	SqlNameSpaceEnum(String sqlSpace){
		this.sqlSpace = sqlSpace;
	}
	
	public String getSqlSpace(){
		return sqlSpace;
	}
}
