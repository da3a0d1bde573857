/*
 * Binds a pull-to-refresh list view to a subclass that loads pages and builds adapters. A pull
 * from the start, or reload, resets PagingState and requests page 1; a pull from the end requests
 * the current page index. The subclass must answer with onDataLoaded or onRefreshError, and both
 * end the refresh indicator. onDataLoaded appends the page, rebuilds the adapter, adjusts the
 * allowed pull directions and toggles the optional empty view.
 */
package com.torlatro.poker.utils.paging;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PullListController<T> {

	/**
	 * 获取数组数据
	 * 
	 * @param pageIndex
	 * @param pageSize
	 */
	public abstract void onPageLoad(int pageIndex, int pageSize);

	private final PullToRefreshAdapterViewBase pullView;
	View emptyView;
	PagingState<T> pagingState;
	/**
	 * 普通Adapter封装
	 * 
	 * @param items
	 * @return
	 */
	public abstract BaseAdapter createAdapter(List<T> items);

	/**
	 * 子项点击
	 * 
	 * @param item
	 */
	public abstract void onItemSelected(int position, T item);

	/**
	 * 默认双向刷新
	 */
	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;
	

	/**
	 * Listeners are bound here, so the view starts in BOTH mode until setRefreshMode is called.
	 */
	public PullListController(PullToRefreshAdapterViewBase pullView) {
		this.pullView = pullView;
		bindListeners();
	}

	public PullListController<T> setRefreshMode(PullToRefreshBase.Mode mode) {
		this.mode = mode;
		pullView.setMode(this.mode);
		return this;
	}

	private void bindListeners() {
		pagingState = new PagingState<T>();
		pullView.setMode(mode);
		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A start pull drops the loaded items and restarts at page 1. An end pull keeps
				// them and requests the index that addPage has already advanced.
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					pagingState.reset();
					PullListController.this.onPageLoad(pagingState.getPageIndex(), pagingState.getPageSize());
				} else {
					PullListController.this.onPageLoad(pagingState.getPageIndex(), pagingState.getPageSize());
				}
			}
		});

		pullView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from whichever adapter the view holds now; the cast to T is
				// unchecked.
				T item = (T) parent.getAdapter().getItem(position);
				onItemSelected(position, item);
			}
		});
		
	}

	public void reload() {
		// Restores the configured mode, because onDataLoaded may have narrowed or disabled it.
		pullView.setMode(mode);
		pagingState.reset();
		onPageLoad(pagingState.getPageIndex(), pagingState.getPageSize());
	}

	public void setEmptyView(View v) {
		if (v != null) {
			this.emptyView = v;
			// Tapping the empty view hides it and starts a fresh load from page 1.
			this.emptyView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PullListController.this.emptyView.setVisibility(View.GONE);
					reload();
				}
			});
		}
	}

	public ArrayList<T> getItems() {
		return pagingState.getItems();
	}

	public void onRefreshError(String msg) {
		pullView.onRefreshComplete();
	}

	public void onDataLoaded(List<T> items) {
		pullView.onRefreshComplete();
		pagingState.addPage(items);
		refreshAdapter();

		// When isHasMore is true, pulling from the end is switched off. BOTH narrows to
		// start-only, and any other configured mode disables pulling entirely.
		if (pagingState.isHasMore()) {
			if (mode == PullToRefreshBase.Mode.BOTH) {
				pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}

		// Shown only when nothing is loaded at all. Hidden again once items are loaded.
		if (pagingState.getItems().isEmpty()) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void refreshAdapter() {
		// A new adapter is built on every load over the same shared item list. For a ListView, the
		// first visible position is saved and restored so that swapping the adapter does not jump
		// back to the top.
		BaseAdapter adapter = createAdapter(pagingState.getItems());
		View v = pullView.getRefreshableView();
		if (v instanceof ListView) {
			ListView listView = (ListView) v;
			final int posY = listView.getFirstVisiblePosition();
			pullView.setAdapter(adapter);
			listView.setSelection(posY);
		} else {
			pullView.setAdapter(adapter);
		}
	}
}
