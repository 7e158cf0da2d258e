/*
 * Holds one page of query results: the total row count over all pages, the page size, the page
 * number and that page's rows. The fields are final, but the list is kept as the caller passed it.
 * In UserDaoTest, five matching rows read with size 2 at page 2 give total 5 and two rows.
 */
package com.belrevex.lepao.framework.datasource;

import java.util.List;

/**
 * 分页查询结果
 *
 */
public class PagingResult<T> {

	private final int totalCount;
	private final int pageSize;
	private final int page;
	private final List<T> list;

	public PagingResult(int totalCount, int pageSize, int page, List<T> list) {
		this.totalCount = totalCount;
		this.pageSize = pageSize;
		this.page = page;
		this.list = list;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPage() {
		return page;
	}

	public List<T> getList() {
		return list;
	}

}
