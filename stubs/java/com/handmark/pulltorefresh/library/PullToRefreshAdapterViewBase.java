// Stand-in for Android-PullToRefresh's PullToRefreshAdapterViewBase (pull-to-refresh around a list-type view).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * The listener goes straight to the list; the library keeps it and forwards scroll calls from
     * its own listener.
     */
    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        View first = view.getChildAt(0);
        return view.getCount() == 0 || view.getFirstVisiblePosition() == 0 && first != null
                && first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getCount() == 0 || view.getLastVisiblePosition() == view.getCount() - 1
                && last != null && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
