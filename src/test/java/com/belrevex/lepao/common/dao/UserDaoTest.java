/*
 * Exercises UserDao against the database through the shipped context. Each test first deletes
 * every user whose email matches dao-test-%, then adds numbered users through the generic add
 * statement. The tests cover lookup by id and email, update, paging, list windows, maps keyed by a
 * property, counting and deletion. Statement ids are built from the test mapper's namespace.
 */
package com.belrevex.lepao.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.belrevex.lepao.common.entity.User;
import com.belrevex.lepao.framework.datasource.DefaultBaseMybatisDao;
import com.belrevex.lepao.framework.datasource.PagingResult;
import com.belrevex.lepao.framework.datasource.SearchModel;

/**
 * Runs against MariaDB through the shipped context, with the database lepao and its user table;
 * the generic DAO's statements come from the test mapper mapper/userTest.xml.
 */
public class UserDaoTest {

	/**
	 * Prefix that turns a statement name into its full id in the test mapper.
	 */
	private static final String NS = "test.user.";
	/**
	 * LIKE pattern that matches every email addUsers creates and no other.
	 */
	private static final String TEST_EMAILS = "dao-test-%";
	private static ClassPathXmlApplicationContext context;
	private static UserDao userDao;

	@BeforeClass
	public static void start() {
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		userDao = context.getBean("userDao", UserDao.class);
	}

	@AfterClass
	public static void stop() {
		context.close();
	}

	@Before
	public void removeTestUsers() {
		// Runs before each test so that counts and pages start from an empty set of test users,
		// whatever an earlier run left behind.
		userDao.delete(NS + "deleteByEmailLike", TEST_EMAILS);
	}

	/**
	 * Adds users dao-test-1@localhost up to dao-test-count@localhost in that order, each with the
	 * same stored password value. Each add must report one row. The ids are read later from these
	 * objects, so the add statement writes the generated key back into them.
	 */
	private static List<User> addUsers(int count) {
		List<User> users = new ArrayList<User>();
		for (int i = 1; i <= count; i++) {
			User user = new User();
			user.setEmail("dao-test-" + i + "@localhost");
			user.setPassword("e14fcd72fc01736928c70c08a0328de5");
			assertEquals(1, userDao.add(NS + "addUser", user));
			users.add(user);
		}
		return users;
	}

	private static List<String> emails(Iterable<User> users) {
		List<String> emails = new ArrayList<String>();
		for (User user : users) {
			emails.add(user.getEmail());
		}
		return emails;
	}

	@Test
	public void readsUserByIdAndEmailAndUpdatesIt() {
		User added = addUsers(1).get(0);
		User user = userDao.getUserById(added.getId());
		assertEquals("dao-test-1@localhost", user.getEmail());
		user.setPassword("0123456789abcdef0123456789abcdef");
		assertEquals(1, userDao.updateUser(user));
		User byEmail = userDao.getUserByEmail("dao-test-1@localhost");
		assertEquals(added.getId(), byEmail.getId());
		assertEquals("0123456789abcdef0123456789abcdef", byEmail.getPassword());
		// An id with no row gives null rather than throwing.
		assertNull(userDao.getUserById(-1));
	}

	@Test
	public void findForPageNestsConditionsUnderParamsForRowsOnly() {
		addUsers(5);
		SearchModel search = new SearchModel();
		search.setPage(2);
		search.setPageSize(2);
		search.getSearchConditionMap().put("emailLike", TEST_EMAILS);
		// Five matches with size 2 at page 2 give total 5 for all pages and the third and fourth
		// users as the rows. The count statement gets the same search as the page statement.
		PagingResult<User> page = userDao.findForPage(NS + "countByEmailLike", NS + "findPageByEmailLike", search);
		assertEquals(5, page.getTotalCount());
		assertEquals(2, page.getPage());
		assertEquals(2, page.getPageSize());
		assertEquals(Arrays.asList("dao-test-3@localhost", "dao-test-4@localhost"), emails(page.getList()));
	}

	@Test
	public void findListWithStartAndCountsAndFindMapByProperty() {
		List<User> users = addUsers(3);
		// With three users, start 1 and count 1 skip one row and take the next. The expected
		// dao-test-2 shows that findNewest returns the newest row first.
		assertEquals(Collections.singletonList("dao-test-2@localhost"), emails(userDao.<User>findList(NS + "findNewest", 1, 1)));
		// The anonymous subclass reaches the DAO's own namespace setter and id builder. The padded
		// name must still come out as the full id of the mapper's findByEmailLike statement, which
		// the findMap call below runs.
		String findByEmailLike = new DefaultBaseMybatisDao() {
			String sqlId() {
				setSQLMAP_NAMESPCE("test.user");
				return convertSqlId(" findByEmailLike ");
			}
		}.sqlId();
		// Keys each returned user by its email property; three distinct emails give three entries.
		Map<String, User> byEmail = userDao.findMap(findByEmailLike, TEST_EMAILS, "email");
		assertEquals(3, byEmail.size());
		assertEquals(users.get(2).getId(), byEmail.get("dao-test-3@localhost").getId());
	}

	@Test
	public void addThenDeleteAndCountOfNoRowIsZero() {
		int id = addUsers(1).get(0).getId();
		// count returns the single integer the statement selects, here the user's id, not a number
		// of rows.
		assertEquals(id, userDao.count(NS + "findIdByEmail", "dao-test-1@localhost"));
		assertEquals(1, userDao.delete(NS + "deleteByEmailLike", "dao-test-1@localhost"));
		// Once the row is deleted the statement selects nothing, and count gives 0.
		assertEquals(0, userDao.count(NS + "findIdByEmail", "dao-test-1@localhost"));
	}

}
