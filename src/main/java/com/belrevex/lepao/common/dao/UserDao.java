/*
 * Looks up users by id or email and updates a user through the inherited findOne and update
 * helpers. Each statement id is the user namespace from SqlNameSpaceEnum plus "." and the
 * statement name, e.g. "com.belrevex.lepao.dao.user.getUserById".
 */
package com.belrevex.lepao.common.dao;

import com.belrevex.lepao.common.constants.SqlNameSpaceEnum;
import com.belrevex.lepao.common.entity.User;
import com.belrevex.lepao.framework.datasource.DefaultBaseMybatisDao;

public class UserDao extends DefaultBaseMybatisDao {

	public User getUserById(int userId) {
		return findOne(SqlNameSpaceEnum.SCALE_USER_NAMESPACE.getSqlSpace()
				+ ".getUserById", userId);
	}
	
	public User getUserByEmail(String email) {
		return findOne(SqlNameSpaceEnum.SCALE_USER_NAMESPACE.getSqlSpace()
				+ ".getUserByEmail", email);
	}

	public int updateUser(User user) {
		return update(SqlNameSpaceEnum.SCALE_USER_NAMESPACE.getSqlSpace()
				+ ".updateUser", user);
	}
	
}
