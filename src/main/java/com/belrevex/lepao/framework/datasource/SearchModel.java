/*
 * Holds paging input and free-form search conditions for a paged query, and turns the page number
 * and page size into a row offset.
 */
package com.belrevex.lepao.framework.datasource;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页查询条件，页码从1开始
 *
 */
public class SearchModel {

	private int page = 1;
	private int pageSize;
	/**
	 * The map is final and exposed through its getter, so callers fill conditions in place, for
	 * example "emailLike" in UserDaoTest.
	 */
	private final Map<String, Object> searchConditionMap = new HashMap<String, Object>();

	/**
	 * Rows skipped before this page: page 2 with size 2 gives (2-1)*2 = 2. With pageSize left at 0
	 * the offset is always 0, and a page below 1 gives a negative offset.
	 */
	public int getFirstRowNum() {
		return (page - 1) * pageSize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Map<String, Object> getSearchConditionMap() {
		return searchConditionMap;
	}

}
