/*
 * Loads the same Spring context as the web application and prints values from the three config
 * beans. It runs the cache check, then reads user 1 and stores a new password for it. It then
 * reads that user back by email to show the stored id and password. The context is closed in a
 * finally block whether or not a step throws.
 */
package com.belrevex.lepao.common.example;

import com.belrevex.lepao.common.config.CommunityConfig;
import com.belrevex.lepao.common.config.ResourceConfiguration;
import com.belrevex.lepao.common.dao.UserDao;
import com.belrevex.lepao.common.entity.User;
import com.belrevex.lepao.common.util.CipherUtils;
import com.belrevex.lepao.common.web.Config;
import com.belrevex.lepao.framework.cache.BaseCacheClient;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 示例：像web应用一样加载公共模块的上下文，打印配置，检查缓存，读取并更新用户
 *
 */
public class ContextExample {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			CommunityConfig community = context.getBean(CommunityConfig.class);
			System.out.println("appKey=" + community.appKey + " imagePath=" + community.systemPath.getImagePath());
			ResourceConfiguration resource = context.getBean(ResourceConfiguration.class);
			System.out.println("domain=" + resource.getDomain() + " confirmEmailPath=" + resource.getEmailValudateUrl());
			System.out.print("emailValidate template: " + resource.getEmailValidateTemplate());
			Config config = context.getBean(Config.class);
			System.out.println("isTest=" + config.isTest + " testEnvironment=" + config.testEnvironment);
			// Per ContextSettingsTest, this stores "dddd" under the memcached key testcachekey and
			// prints it to standard output.
			context.getBean(BaseCacheClient.class).testCache();

			UserDao userDao = context.getBean("userDao", UserDao.class);
			// Needs a row with id 1: getUserById gives null for an absent id, as UserDaoTest
			// checks with -1, and the print below would then throw a NullPointerException.
			User user = userDao.getUserById(1);
			System.out.println("user 1: " + user.getEmail() + " " + user.getPassword());
			// The first argument, or "123456" when none is given, is Base64-encoded three times
			// and then reduced to an MD5 hex digest. As CipherUtilsTest shows for "secret", the
			// digest matches the MD5 of the plain text.
			user.setPassword(CipherUtils.generateMd5Password(CipherUtils.encodeBase64(args.length > 0 ? args[0] : "123456", 3)));
			System.out.println("updated rows: " + userDao.updateUser(user));
			user = userDao.getUserByEmail(user.getEmail());
			System.out.println("user " + user.getEmail() + ": " + user.getId() + " " + user.getPassword());
		} finally {
			context.close();
		}
	}

}
