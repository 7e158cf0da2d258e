/*
 * Carries one row of the user table, a numeric id, an email and a password, which the user DAO
 * fills and writes through these getters and setters; it is serializable through BaseEntity.
 */
package com.belrevex.lepao.common.entity;

import com.belrevex.lepao.framework.datasource.BaseEntity;

/**
 * 用户
 *
 */
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String email;
	private String password;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
