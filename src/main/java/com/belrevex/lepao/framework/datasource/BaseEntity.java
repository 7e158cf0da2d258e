/*
 * Base for each DAO result entity, such as User, making it serializable.
 */
package com.belrevex.lepao.framework.datasource;

import java.io.Serializable;

/**
 * 所有DAO查询结果实体的基类
 *
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
