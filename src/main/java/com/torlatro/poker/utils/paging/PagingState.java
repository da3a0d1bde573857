/*
 * Holds the accumulated items of a paged list, the next page index, a fixed page size of 20, and a
 * hasMore flag recomputed on each added page. PullListController drives it by calling reset before
 * a first load and addPage on each result.
 */
package com.torlatro.poker.utils.paging;

import java.util.ArrayList;
import java.util.List;

class PagingState<T> {
	private int pageIndex;
	private boolean hasMore;

	private ArrayList<T> items = new ArrayList<T>();

	private int pageSize = 20;
	/**
	 * -9999 marks an unknown total. Nothing here sets another value, so addPage takes the
	 * page-size branch.
	 */
	private int totalCount = -9999;

	public ArrayList<T> getItems() {
		return items;
	}

	public void addPage(List<T> items) {
		this.items.addAll(items);
		pageIndex++;
		if (totalCount == -9999) {
			// With a page size of 20, a page of 20 or more items sets hasMore to false, and a
			// shorter page sets it to true.
			this.hasMore = items.size() >= pageSize ? false : true;
		} else {
			this.hasMore = (this.items.size() < totalCount) ? false : true;
		}
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * A new instance starts at index 0, while reset sets 1, which is the index passed to
	 * onPageLoad for the first request.
	 */
	public void reset() {
		this.pageIndex = 1;
		this.items.clear();
		this.hasMore = false;
	}

	public boolean isHasMore() {
		return hasMore;
	}
}
