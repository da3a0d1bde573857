/*
 * Jumps the friends list to the section of a letter touched on the alphabet bar. The adapter gives
 * the key's position among its own rows and the list's header count is added, so with one header
 * row a key at index 3 selects list position 4.
 */
package com.torlatro.poker.ui.user.friends;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.PinnedHeaderListView;
import com.torlatro.poker.ui.user.friends2.ContactAdapter;
import com.lanmenex.devkit.view.OnTouchBarListener;

class FriendsIndexTouchListener implements OnTouchBarListener {

    final FriendsPullController controller;

    final ContactAdapter adapter;

    FriendsIndexTouchListener(FriendsPullController pullController,
            ContactAdapter indexAdapter) {
        this.controller = pullController;
        this.adapter = indexAdapter;
    }

    @Override
    public void onLetterTouched(int y, String letter) {
        int indexForLetter = adapter.getKeyIndex(letter);
        PinnedHeaderListView peopleListView = controller.activity.pullToRefreshListView
                .getRefreshableView();
        // The list's header rows come before the adapter's first position.
        peopleListView.setSelection(indexForLetter + peopleListView.getHeaderViewsCount());
    }

}
