// Stand-in for the PullToRefresh fork's PinnedHeaderListView (a ListView that keeps the current section header of a BaseIndexSectionAdapter pinned at its top).
package com.handmark.pulltorefresh.library.extras.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    private ListAdapter pinnedAdapter;
    private View pinnedHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        int headers = getHeaderViewsCount();
        int first = getFirstVisiblePosition() - headers;
        if (!(adapter instanceof BaseIndexSectionAdapter) || first < 0 || first >= adapter.getCount()) {
            return;
        }
        BaseIndexSectionAdapter<?> sections = (BaseIndexSectionAdapter<?>) adapter;
        int section = first;
        while (section > 0 && !sections.isSection(section)) {
            section--;
        }
        if (!sections.isSection(section)) {
            return;
        }
        if (sections != pinnedAdapter) {
            pinnedAdapter = sections;
            pinnedHeader = null;
        }
        pinnedHeader = sections.getView(section, pinnedHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        // The next section's header pushes the pinned one up as it scrolls in.
        int top = getPaddingTop();
        View next = getChildAt(1);
        if (next != null && first + 1 < sections.getCount() && sections.isSection(first + 1)) {
            top = Math.min(top, next.getTop() - pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
