// Stand-in for the PullToRefresh fork's pinned-header Indexable (an item that names its section key).
package com.handmark.pulltorefresh.library.extras.pinnedheaderlistview;

public interface Indexable {
    /** The section key this item is listed under. */
    String getIndex();
}
