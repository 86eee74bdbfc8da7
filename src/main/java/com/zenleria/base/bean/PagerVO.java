/*
 * Paging counters on every response; the list logic reads page as the current page and total as
 * the overall item count.
 */
package com.zenleria.base.bean;

import java.io.Serializable;

/**
 * <p>用于分页list的-每个对象都有的属性
 *
 * 请求 {@link com.zenleria.base.callback.AbstractRecycleyFgLogic} 用到
 */
public class PagerVO<T extends MessageInfo> implements Serializable {
	private static final long serialVersionUID = -3679417966470423292L;

	public int currentPage;
	public int page;
	public int total;
	public int totalPages;
	public int count;
}
